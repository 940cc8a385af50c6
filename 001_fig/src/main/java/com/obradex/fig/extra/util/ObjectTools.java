package com.obradex.fig.extra.util;

public class ObjectTools 
{
	/** 
	 * Compare two objects for equality, allowing either to be null.
	 * Two objects are considered equal here only if they are the same
	 * instance, or if they are both not null and the first one's
	 * equals() method accepts the second.
	 * 
	 * @return true if the two objects are equal
	 */
	public static boolean equals(Object first, Object second)
	{
		// Both being null counts as equal, so past this check at most one is null.
		if (first == second) {
			return true;
		}
		else if (first == null || second == null) {
			return false;
		}
		else {
			// Only the first object's equals() decides.
			return first.equals(second);
		}
	}
}

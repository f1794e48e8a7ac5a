package com.aspose.email.internal.av;

/// <summary>
/// Represents a pair of values.
/// </summary>
public class Pair
{
	/// <summary>
	/// First part of the pair
	/// </summary>
    private int first;

	/// <summary>
	/// Second part of the pair
	/// </summary>
	private int second;

	/**
	 * Constructor.
	 * @param first first part of the pair
	 * @param second second part of the pair
	 */
	public Pair(int first, int second)
	{
		// Stores the values as given; a Pair never changes after construction.
		this.first = first;
		this.second = second;
	}

	/**
	 * @return the first part of the pair
	 */
    public int getFirst() { return this.first; }

	/**
	 * @return the second part of the pair
	 */
	public int getSecond() { return this.second; }
}

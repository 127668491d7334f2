/*
 * Checked error thrown for a missing item ID or uninitialised instance.
 */
package com.ixnerex.droidauctions.db;

public class DbException extends Exception
{
	public DbException(String msg)
	{
		super(msg);
	}
}

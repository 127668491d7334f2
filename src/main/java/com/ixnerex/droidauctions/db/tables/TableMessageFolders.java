/*
 * Maps a folder id to its display name: 0 and 1 have fixed names, and every other id shares one
 * fallback.
 */
package com.ixnerex.droidauctions.db.tables;

public class TableMessageFolders {
	
	public static String getFolderName(int id) {
		switch (id) {
			case 0:
				return "Inbox";
			case 1:
				return "Sent";
		}
		return "my folder";
	}
}

// Stand-in for the Bukkit API of Spigot 1.8.
package org.bukkit;

public enum ChatColor{
	/**
	 * Only four constants, where Bukkit's ChatColor has every colour and format code.
	 */
	AQUA('b'), GREEN('a'), RED('c'), RESET('r');

	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789abcdefklmnor";
	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "" + COLOR_CHAR + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate){
		StringBuilder out = new StringBuilder(textToTranslate);
		for(int i = 0; i + 1 < out.length(); i++){
			char next = Character.toLowerCase(out.charAt(i + 1));
			if(out.charAt(i) == altColorChar && CODES.indexOf(next) >= 0){
				out.setCharAt(i, COLOR_CHAR);
				out.setCharAt(i + 1, next);
			}
		}
		return out.toString();
	}
}

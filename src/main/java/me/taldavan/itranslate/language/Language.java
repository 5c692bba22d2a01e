/*
 * Lists the supported languages as constants, each holding a two-letter code that getLang returns;
 * getLanguage turns a typed name back into its constant.
 */
package me.taldavan.itranslate.language;

public enum Language {
	Afrikaans("af"), Arabic("ar"), Armenian("hy"), Bosnian("bs"), Bulgarian("bg"), Catalan("ca"), Chinese("zh"), Croation("hr"), Czech("cs"), Danish("da"), Dutch("nl"), English("en"), Estonian("et"), Finnish("fi"), French("fr"), Galician("gl"), Georgian("ka"), German("de"), Greek("el"), Hebrew("he"), Hindi("hi"), Hungarian("hu"), Icelandic("is"), Indonesian("id"), Irish("ga"), Italian("it"), Japanese("ja"), Korean("ko"), Latin("la"), Latvian("lv"), Lithuanian("lt"), Malay("ms"), Maltese("mt"), Norwegian("no"), Polish("pl"), Portuguese("pt"), Romanian("ro"), Russian("ru"), Slovak("sk"), Slovenian("sl"), Spanish("es"), Swedish("sv"), Thai("th"), Turkish("tr"), Ukrainian("uk"), Vietnamese("vi"), Welsh("cy");
	
	private String lang;
	
	Language(String lang){
		this.lang = lang;
	}
	
	public String getLang(){
		return lang;
	}
	
	public static Language getLanguage(String name){
		for(Language language : values()){
			// Compares with the constant's name, not its code, ignoring case: "german" gives
			// German, while "de" or null matches nothing and reaches the throw.
			if(language.name().equalsIgnoreCase(name)){
				return language;
			}
		}
		throw new IllegalArgumentException("Unknown language " + name);
	}
	
}

/*
 * Maps a language code to the widget's URL hint and search label from string resources, keeping
 * both in one shared SearchTexts. Constructing it with a context fills the supported-language map
 * and loads "en-us". getValidLanguage narrows a system language to a supported code, and
 * loadLanguage then fills the texts. Without a context, the texts fall back to fixed English
 * strings.
 */
package com.MelvaLor.desktopwidget;

import android.content.Context;

import com.MelvaLor.internet.org.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class WidgetStrings {
	/**
	 * Leaves context null and languageMap empty, so getValidLanguage returns defaultLanguage and
	 * loadLanguage gives the English fallback.
	 */
	public WidgetStrings(){ }

	public WidgetStrings(Context c) {
		context = c;
		initLanguages();
	}

	private void initLanguages() {
		// texts must exist before loadLanguage writes into it.
		ensureTexts();

		defaultLanguage = "en-us";

		if (languageMap == null) {
			languageMap = new HashMap();
		}

		// Keys and values hold the same code; getValidLanguage matches on values.
		languageMap.put("en-us", "en-us");
		languageMap.put("es-la", "es-la");
        languageMap.put("id", "id");
		languageMap.put("pt-br", "pt-br");
		languageMap.put("ru", "ru");
		languageMap.put("vi", "vi");
		languageMap.put("ar-sa", "ar-sa");
		languageMap.put("zh-ch", "zh-ch");
		languageMap.put("zh-tw", "zh-tw");
		loadLanguage(defaultLanguage);
	}

	/**
	 * Returns the supported language matching the given one, or the default language.
	 */
	public final String getValidLanguage(String systemLanguage) {
		String language = defaultLanguage;
		if (systemLanguage != null && !"".equals(systemLanguage)) {
			// HashMap order is unspecified. When the input is contained in several values, as "zh"
			// is in both "zh-ch" and "zh-tw", whichever comes first wins; an input such as "pt"
			// picks "pt-br".
			for (Map.Entry entry : (Set<Map.Entry>) languageMap.entrySet()) {
				String value = (String) entry.getValue();
				// A null or empty value ends the search and leaves the default.
				if (value == null || "".equals(value)) {
					break;
				}
				if (value.equals(systemLanguage) || value.contains(systemLanguage)) {
					language = value;
					break;
				}
			}
		}
		return language != null && !"".equals(language) ? language : defaultLanguage;
	}

	public final void loadLanguage(String language) {
		// Recorded before the null substitution below, so it can hold null.
		currentLanguage = language;

		if (language == null) {
			language = defaultLanguage;
		}
		// Without a context no resources can be read, so the English literals are written
		// directly.
		if (context == null) {
			new StringBuilder(" widget get resources error,the context is null! context=").append(context);
			texts.urlHint = "Enter URL";
			texts.searchLabel = "Search";
			return;
		}

		if (language == null || "".equals(language)) {
			language = defaultLanguage;
		}

		// A code with no branch, such as "fr", leaves inputHint and searchHint at their previous
		// values; after loading "ru", for example, the widget keeps the Russian labels.
		if (language.equals("en-us")) {
			inputHint = context.getString(R.string.address_bar_input_en_us);
			searchHint = context.getString(R.string.address_bar_search_en_us);
		} else if (language.equals("es-la")) {
			inputHint = context.getString(R.string.address_bar_input_es_la);
			searchHint = context.getString(R.string.address_bar_search_es_la);
        } else if (language.equals("id")) {
            inputHint = context.getString(R.string.address_bar_input_id);
            searchHint = context.getString(R.string.address_bar_search_id);
		} else if (language.equals("pt-br")) {
			inputHint = context.getString(R.string.address_bar_input_pt_br);
			searchHint = context.getString(R.string.address_bar_search_pt_br);
		} else if (language.equals("ru")) {
			inputHint = context.getString(R.string.address_bar_input_ru);
			searchHint = context.getString(R.string.address_bar_search_ru);
		} else if (language.equals("vi")) {
			inputHint = context.getString(R.string.address_bar_input_vi);
			searchHint = context.getString(R.string.address_bar_search_vi);
		} else if (language.equals("ar-sa")) {
			inputHint = context.getString(R.string.address_bar_input_en_us);
			searchHint = context.getString(R.string.address_bar_search_en_us);
		} else if (language.equals("zh-ch")) {
			inputHint = context.getString(R.string.address_bar_input_zh_cn);
			searchHint = context.getString(R.string.address_bar_search_zh_cn);
		} else if (language.equals("zh-tw")) {
			inputHint = context.getString(R.string.address_bar_input_zh_tw);
			searchHint = context.getString(R.string.address_bar_search_zh_tw);
		}

		// inputHint is still null only if no load has matched yet; initLanguages then resets to
		// "en-us".
		if (texts == null || inputHint == null) {
			initLanguages();
		} else {
			texts.urlHint = inputHint;
			texts.searchLabel = searchHint;
		}
	}

	private void ensureTexts() {
		if (texts == null) {
			texts = new SearchTexts();
		}
	}

	public final SearchTexts getTexts() {
		// Builds and loads the default texts lazily for instances whose texts were never created.
		if (texts == null) {
			ensureTexts();
			loadLanguage(defaultLanguage);
		}
		return texts;
	}



	/**
	 * Public and writable; UCWidgetProvider resets it to "en-us" when it finds it empty.
	 */
	public String defaultLanguage = "en-us";
	private String currentLanguage;
	HashMap languageMap = new HashMap();
	/**
	 * Read directly by UCWidgetProvider when its own context is null.
	 */
	Context context;
	private String inputHint;
	private String searchHint;
	private SearchTexts texts = null;

}

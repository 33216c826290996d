/*
 * Text template that applies key-to-value replacements each time it is read. Length, charAt and
 * subSequence all work on the rendered string from toString, so each call rebuilds it.
 */
package welsara;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class TemplateText implements CharSequence {
	
	private String text = "";
	/**
	 * Adding an existing key replaces its earlier value.
	 */
	private final HashMap replacements = new HashMap();

	public final int textLength() {
		return toString().length();
	}

	@Override
	public final int length() {
		return textLength();
	}

	public final TemplateText addReplacement(String key, Object value) {
		replacements.put(key, value);
		return this;
	}

	@Override
	public final CharSequence subSequence(int start, int end) {
		return toString().subSequence(start, end);
	}

	public final char charAtText(int index) {
		return toString().charAt(index);
	}

	@Override
	public final char charAt(int index) {
		return charAtText(index);
	}
  
  /**
   * Stores the raw template and returns the rendered result.
   */
  public final String setText(CharSequence text) {
		this.text = text.toString();
    return toString();
	}
  @Override
  public final String toString() {
		String result = text;
    // Replacements run in HashMap iteration order, which is unspecified. If one value contains
    // another key, the result depends on that order. Keys are cast to CharSequence.
    for (Iterator entries = replacements.entrySet().iterator(); entries.hasNext(); ) {

      Map.Entry entry = (Map.Entry)entries.next();
			result = Placeholders.replace(result, (CharSequence) entry.getKey(), entry.getValue());
		}

		return result;
	}
  protected static String textValue = "";
  public TemplateText() {
  }
}

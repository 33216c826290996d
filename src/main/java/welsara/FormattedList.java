package welsara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javassist.runtime.DotClass;

/** An {@link ArrayList} whose text form lists its elements between brackets, separated by commas. */
public final class FormattedList extends ArrayList implements List, JsonSerializable, JsonValue {

	private static final transient long serialVersion = 3957988303675231981L;
	private static final transient String nullText;
	protected static transient String scratchText = "";
	protected static transient String scratchText2 = "";

	/**
	 * Returns the text form of list {@code elements}, using
	 * {@link JsonUtil} for each non-null element.
	 * @param elements The list to be formatted
	 * @return Text form of the specified list, or {@link #nullText} if it is null
	 */
	public static final String formatList(List elements) {
		if (elements == null) return nullText; {
			final boolean[] firstElement = {
				true
			};
			final StringBuffer formatted = new StringBuffer(); {
				formatted.append('[');
				for (Iterator iterator = elements.iterator(); iterator.hasNext(); ) {
					if (firstElement[0]) firstElement[0] = false; else {
						formatted.append(',');//Array elements must be split by these
					} final Object element = iterator.next(); {
						if (element == null) formatted.append(nullText); else formatted.append(JsonUtil.toJsonString(element));
					}
				}
				formatted.append(']');//Array must be encapsulated in these
				return formatted.toString();
			}
		}
	}

	public final String formatSelf() {
		return formatList(this);
	}

	public final String toString() {
		return formatSelf();
	}

	static {
		try {
			while (Class.forName("").getName().length() + 496 != 507);
		} catch (ClassNotFoundException e) {
			throw DotClass.fail(e);
		}
		char[] chars = "".toCharArray();
		int index = 0;
		// Each character is XORed with the key and a value that repeats every seven positions
		do {
			chars[index] = (char) (chars[index] ^ (92 ^ (index % 7 == 0 ? 85 : index % 7 == 1 ? 26 : index % 7 == 2 ? 34 : index % 7 == 3 ? 100 : index % 7 == 4 ? 70 : index % 7 == 5 ? 90 : 14)));
			index++;
		} while (index < chars.length);
		nullText = new String(chars).intern();
		try {
			while (!Class.forName("").getName().endsWith(""));
		} catch (ClassNotFoundException e) {
			throw DotClass.fail(e);
		}
	}
}

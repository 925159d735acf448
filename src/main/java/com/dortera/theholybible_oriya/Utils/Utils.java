package com.dortera.theholybible_oriya.Utils;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Utils contains methods for manipulating and displaying data.
 */

public class Utils {

    /**
     * Read once from Build.VERSION.SDK_INT when the class loads; being public and not final, any
     * code can overwrite it for every later reader.
     */
    public static int getSDK = Build.VERSION.SDK_INT;
    /**
     * Shared switch read by every toBytesFast and toStringFast call: false means one byte per
     * char, true means the platform default charset. Bytes written under one setting decode
     * correctly only under the same setting, so it must not change between encoding and decoding.
     */
    public static boolean twoByteChars = false;
    /**
     * numberCount overwrites this field on each digit it counts; convert declares a local r that
     * hides it inside that method.
     */
    public static int r;
    /**
     * Request code of the daily verse PendingIntent; RegisterAlarmBroadcast and
     * cancelReminderDailyVerse both pass it, and a cancel reaches the scheduled alarm only while
     * the two use the same value.
     */
    public static final int DAILY_REMINDER_REQUEST_CODE = 100;
    /**
     * Read by both RegisterAlarmBroadcastForPrayer and cancelReminderForPrayers, so the cancel can
     * rebuild the same PendingIntent.
     */
    public static final int PRAYER_REMINDER_REQUEST_CODE = 200;
    public static NotificationManager mNotificationManager;

    /**
     * A zero-length array has no slots to change, so this one instance is shared by cleanSplit and
     * ecoSplit, and explodeAsArray uses it as the toArray template, which hands back the template
     * itself when the list is empty.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    /** Default delimiter: "," */
    private static final String DEFAULT_DELIMITER = ",";

    /**
     * Trims whitespace, then removes repeats of the whole trim text from both ends, matching it as
     * a unit rather than as a set of chars. Example: trim("  --ab--  ", "-") gives "ab", and
     * trim("xyxab", "xy") gives "xab" because only the leading "xy" matches. A null str gives
     * null.
     */
    public static String trim(String str, String trim) {

        if (str == null) {
            return null;
        } else {
            int trimLength;
            // Whitespace is trimmed before the token loops, so padding outside the tokens does not
            // block a match; whitespace uncovered after tokens are removed is kept.
            str = str.trim();

            if (trim.length() == 0) {
                return str;
            }

            int start = 0;
            int end = str.length();
            trimLength = trim.length();

            // The start + trimLength <= end bound stops the loops from crossing, so the suffix
            // loop cannot match chars the prefix loop already cut, and a string made only of
            // tokens, such as "----" with "-", ends as "".
            while ((start + trimLength <= end)
                    && str.substring(start, start + trimLength).equals(
                    trim)) {
                start = start + trimLength;
            }

            while ((start + trimLength <= end)
                    && str.substring(end - trimLength, end).equals(
                    trim)) {
                end = end - trimLength;
            }

            str = str.substring(start, end);
            return str;
        }
    }


    /**
     * @param inputDate dd-MM-yyyy
     * @return inputDate as yyyy-MM-dd
     */
    public static String convertddMMyyyyToyyyyMMdd(String inputDate) {

        // dateString2 = "2012-09-16"
        String[] dateString = inputDate.split("-");

        // Splits on every hyphen and writes the first three pieces back in reverse order; fewer
        // than three pieces throws ArrayIndexOutOfBoundsException and pieces past the third are
        // dropped.
        String dateString2 = concatenate(dateString[2], "-", dateString[1], "-",
                dateString[0]);
        return dateString2;
    }

    /**
     * This method will check the validity of [str] and return "true" if [str] is
     * null, blank or empty
     * 
     * @param str
     * @return true or false
     */
    public static boolean isStringNullOrEmpty(String str) {
        // A string of spaces or tabs counts as empty here, but unlike isEmpty(String) the text
        // "null" does not.
        if (str == null || str.equals("") || str.trim().equals("")) {
            return true;
        } else
            return false;
    }

    /**
     * This method will check the validity of [str] and return "true" if [str] is
     * not null , not blank and not empty
     * 
     * @param str
     * @return true or false
     */
    public static boolean hasText(String str) {
        // True for any string holding a non-whitespace char; the text "null" counts as having text
        // here, unlike with isNotEmpty.
        return !isStringNullOrEmpty(str);
    }

    /**
     * @param currentDate Current Date
     * @param anotherDate compared Date
     * @return{@code long}
     */
    public static long dateDifferenceInDays(Date currentDate, Date anotherDate) {
        // Divides by 86,400,000 ms with integer division, so partial days are truncated toward
        // zero: 36 hours gives 1 and minus 36 hours gives -1. The result is positive when
        // anotherDate is earlier than currentDate.
        long currentDateMilliSec = currentDate.getTime();
        long updateDateMilliSec = anotherDate.getTime();
        long diffDays = (currentDateMilliSec - updateDateMilliSec)
                / (24 * 60 * 60 * 1000);
        return diffDays;
    }

    /**
     * @param val
     * @return{@code true} or {@code false}
     */
    public static boolean checkValidIntegerValue(Integer val) {
        // Zero counts as invalid here, while returnValidIntValue accepts it.
        if (val != null && val > 0)
            return true;
        else
            return false;
    }

    /**
     * @param val
     * @return{@code int}
     */
    public static int returnValidIntValue(Integer val) {
        // Null and negative inputs both become 0, so a returned 0 does not tell the caller which
        // case occurred.
        if (val != null && val >= 0)
            return val;
        else
            return 0;
    }

    /**
     * @param val
     * @return val
     */
    public static byte[] returnValidByteValue(byte[] val) {
        if (val != null && val.length >= 0)
            return val;
        else
            return null;
    }

    /**
     * @param val
     * @return{@code double}
     */
    public static double returnValidDoubleValue(Double val) {
        // Null, negative and NaN all map to 0.0, since NaN fails the >= test.
        if (val != null && val >= 0)
            return val;
        else
            return 0.0;
    }

    /**
     * @param val
     * @return{@code boolean}
     */
    public static boolean returnValidBooleanValue(Boolean val) {
        if (val != null)
            return val;
        else
            return false;
    }

    /**
     * @param val
     * @return{@code String}
     */
    public static String returnValidStringValue(String val) {
        // Null, empty and whitespace-only strings all become ""; other text is returned untrimmed.
        if (isStringNullOrEmpty(val))
            return "";
        else
            return val;
    }

    /**
     * Hyphens become underscores first, then spaces become hyphens, then "&" becomes "~"; turning
     * spaces first would let the new hyphens be turned into underscores. Example: "A & B-C" gives
     * "A-~-B_C". Null or blank input comes back unchanged.
     */
    public static String hyphanate(String s) {
        return hasText(s) ? s.replace("-", "_").replace(" ", "-")
                .replace("&", "~") : s;
    }

    /**
     * Mirrors hyphanate: hyphens turn into spaces before underscores turn into hyphens, then "~"
     * into "&", so "A-~-B_C" returns to "A & B-C". The round trip holds only when the original
     * text had no "_" or "~" of its own.
     */
    public static String deHyphanate(String s) {
        return hasText(s) ? s.replace("-", " ").replace("_", "-")
                .replace("~", "&") : s;
    }

    /**
     * Returns null, not "", for null, empty or blank input. Every ";" is removed, not only the one
     * after "&nbsp". Double quotes become single quotes.
     */
    public static String stripTags(String s) {
        if (!hasText(s))
            return null;

        // The entity and char replacements run once on the whole text before tag removal, so they
        // also change text that sits inside tags.
        StringBuffer input = new StringBuffer(
                s.replaceAll("&nbsp", "").replaceAll(";", "")
                        .replaceAll("\"", "'"));
        int ix = 0;
        int iy = -1;

        // Each pass deletes the first "<...>" span and restarts from index 0; the loop stops when
        // no "<" remains or the next "<" has no ">" after it, and that unclosed "<" stays.
        // Example: "a<b>c<d" gives "ac<d".
        do {
            ix = input.indexOf("<", ix);

            if (ix != -1) {
                iy = input.indexOf(">", ix);

                if (iy != -1) {
                    input = input.delete(ix, iy + 1);
                    ix = 0;
                }
            }
        } while ((ix != -1) && (iy != -1));

        return input.toString();
    }

    /**
     * Returns the index of the first element equal to key, or array.length when none matches, not
     * -1: {"x","y"} with "z" gives 2.
     */
    public static int indexOf(String[] array, String key) {
        int ct = 0;

        for (String t : array) {
            if (t.equals(key)) {
                break;
            } else {
                ct++;
            }
        }

        return ct;
    }

    /**
     * Reverses one UTF-16 char at a time.
     */
    public static String reverse(String str) {
        StringBuffer b = new StringBuffer();

        for (int ix = (str.length() - 1); ix >= 0; ix--)
            b.append(str.charAt(ix));

        return (b.toString());
    }

    /**
     * This method will return the property name with the convention
     * "get(property name passing).trim()".
     * 
     * @param str
     * @return str;
     * 
     */
    public static String getGetter(String str) {
        // Capitalises through firstToUpper, so "name" gives "getName"; a name with spaces keeps
        // one space between its capitalised words.
        StringBuffer bfr = new StringBuffer();
        bfr.append("get");
        bfr.append(firstToUpper(str).trim());
        return bfr.toString();
    }

    /**
     * This method will return the property name with the convention
     * "set(property name passing).trim()".
     * 
     * @param str
     * @return str
     * 
     */
    public static String getSetter(String str) {
        StringBuffer bfr = new StringBuffer();
        bfr.append("set");
        bfr.append(firstToUpper(str).trim());
        return bfr.toString();
    }

    /**
     * This method will make the first letter of each word of [str] lower case.
     * 
     * @param str
     * @return str
     */
    public static String firstToLower(String str) {

        // Splits on spaces only, lowercases the first char of each token and rejoins with single
        // spaces, so runs of spaces collapse: "Hello  World" gives "hello world".
        if (str == null) {
            return null;
        } else {
            StringBuffer bfr = new StringBuffer();
            StringTokenizer st = new StringTokenizer(str, " ");
            String t;

            while (st.hasMoreTokens()) {
                t = st.nextToken();
                String s = new String(new char[] { t.charAt(0) });
                bfr.append(s.toLowerCase());
                bfr.append(t.substring(1));
                bfr.append(" ");
            }

            return bfr.toString().trim();
        }
    }

    /**
     * This method will make the first letter of each word of [str] upper case.
     * 
     * @param str
     * @return str
     */
    public static String firstToUpper(String str) {

        // Same token walk as firstToLower with upper case: "hello  big world" gives "Hello Big
        // World"; an empty or all-space string has no tokens and gives "".
        if (str == null) {
            return null;
        } else {
            StringBuffer bfr = new StringBuffer();
            StringTokenizer st = new StringTokenizer(str, " ");
            String t;

            while (st.hasMoreTokens()) {
                t = st.nextToken();
                String s = new String(new char[] { t.charAt(0) });
                bfr.append(s.toUpperCase());
                bfr.append(t.substring(1));
                bfr.append(" ");
            }

            return bfr.toString().trim();
        }
    }

    /**
     * Moves on only one char past each match start, so overlapping matches count:
     * occurences("aaaa", "aa") is 3.
     */
    public static int occurences(String s, String query) {
        int ct = 0;

        while (s.contains(query)) {
            ct++;
            s = s.substring(s.indexOf(query) + 1);
        }

        return ct;
    }

    /**
     * Calls key.equals on each element, so null elements are passed over without error.
     */
    public static boolean isPresent(String key, String[] array) {
        boolean found = false;

        for (int ix = 0; ix < array.length; ix++) {
            if (key.equals(array[ix])) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Returns the stack trace of the exception as a String.
     *
     * @param t Throwable
     * @return {@code String}
     */
    public static String errorToString(Throwable t) {
        // errorToString, throwableToString and causeStackTraceToString produce the same text:
        // printStackTrace, including its "Caused by" sections, captured in memory.
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }


    /**
     * This method will return how many times the char [ch] occurs in the string [s].
     * 
     * @param s
     * @param ch
     * @return{@code int}
     */
    public static int occurences(String s, char ch) {
        // Wraps the char as a one-char string and reuses the String counter; with a single char,
        // overlap cannot change the count.
        return occurences(s, new String(new char[] { ch }));
    }

    /**
     * Replace place holder values in a string
     * 
     */
    public static String replace(String str, Object[] values) {
        // Each pass replaces the first placeholder by keeping the text before the first '$', the
        // value, and the text after the first '}'. Placeholder names are ignored, so values fill
        // placeholders strictly left to right: "Hi ${a}, ${b}" with {"X", "Y"} gives "Hi X, Y". A
        // null value inserts "".
        StringBuffer result = new StringBuffer("");
        char ch1 = '$';
        char ch2 = '}';

        // When no '$' is left for a value, substring(0, -1) throws
        // StringIndexOutOfBoundsException; placeholders beyond the number of values stay in the
        // text.
        for (int ix = 0; ix < values.length; ix++) {
            result.append(str.substring(0, str.indexOf(ch1)));
            result.append(values[ix] == null ? "" : values[ix].toString());
            result.append(str.substring(str.indexOf(ch2) + 1, str.length()));
            str = result.toString();
            result = new StringBuffer("");
        }

        return str;
    }

    /**
     * This method will replace the char [replaceChar] with the string
     * [ifFound], once for each run of consecutive [replaceChar] chars.
     * 
     * @param s
     * @param replaceChar
     * @param ifFound
     * @return str
     */
    public static String replaceOnce(String s, char replaceChar, String ifFound) {
        // Returns null when s or ifFound is null.
        String str = null;

        if ((s != null) && (ifFound != null)) {
            // A replaceChar in first position is dropped rather than replaced.
            if ((s.indexOf(replaceChar)) == 0) {
                s = s.substring(1);
            }

            StringBuffer bfr = new StringBuffer();
            // last starts as replaceChar, so a replaceChar at the new first position is copied
            // instead of replaced.
            char last = replaceChar;
            char tmp;

            for (int i = 0; i < s.length(); i++) {
                tmp = s.charAt(i);

                // Only the first char of each run is replaced; later chars of the run are copied,
                // since last equals replaceChar then. Example: replaceOnce("a..b", '.', "/") gives
                // "a/.b", and "..a" loses its leading '.' and copies the next, giving ".a".
                if (tmp == replaceChar && last != replaceChar) {
                    bfr.append(ifFound);
                } else {
                    bfr.append(tmp);
                }

                last = tmp;
            }

            str = bfr.toString();
        }

        return str;
    }

    /**
     * This method will replace char [replaceChar] with char [ifFound]
     * 
     * @param s
     * @param replaceChar
     * @param ifFound
     * @return str
     */
    public static String replace(String s, char replaceChar, char ifFound) {
        // A backslash becomes '_' unless replaceChar is itself '\\', in which case the first
        // branch applies and ifFound is used. Example: replace("a.b\\c", '.', '-') gives "a-b_c".
        StringBuffer str = new StringBuffer("");
        char tmp;

        for (int i = 0; i < s.length(); i++) {
            tmp = s.charAt(i);

            if (tmp == replaceChar) {
                str.append(ifFound);
            } else if (tmp == '\\') {
                str.append('_');
            } else {
                str.append(tmp);
            }
        }

        return str.toString();
    }

    /**
     * Maps each char of s found in perfectSmallChars to the char at the same index in
     * perfectEquvValue; an index past the end of perfectEquvValue yields a space, and other chars
     * are copied. Example: replace("abc", "ab", "x") gives "x c". A repeated char in
     * perfectSmallChars uses its first position.
     */
    public static String replace(String s, String perfectSmallChars,
                                 String perfectEquvValue) {
        StringBuffer str = new StringBuffer("");
        char tmp;

        for (int i = 0; i < s.length(); i++) {
            tmp = s.charAt(i);

            int ifFoundIndex;
            ifFoundIndex = perfectSmallChars.indexOf(tmp);

            if (ifFoundIndex != -1) {

                if (ifFoundIndex <= perfectEquvValue.length() - 1) {

                    str.append(perfectEquvValue.charAt(ifFoundIndex));
                } else {
                    str.append(" ");
                }
            } else {
                str.append(tmp);
            }
        }
        return str.toString();
    }

    /**
     * This method will return the [str] of token's using delimiters [delimiters].
     * 
     * @param str
     * @param delimiters
     * @return e{@code String[]}
     */
    public static String[] explodeAsArray(String str, String delimiters) {
        // Tokens come from explodeAsList, so its trimming and empty-input rules apply.
        return explodeAsList(str, delimiters)
                .toArray(EMPTY_STRING_ARRAY);
    }

    /**
     * This method will return the [str] of token's using delimiter [delimiter].
     * 
     * @param str
     * @param delimiter
     * @return {@code List}
     */
    public static List<String> explodeAsList(String str, String delimiter) {
        // Each char of delimiter is a separator. Input that isEmpty(String) rejects, the text
        // "null" included, gives an empty list. StringTokenizer skips empty fields, so "a,,b"
        // gives [a, b], while a field of spaces survives as "" after trimming.
        List<String> list;

        if (isEmpty(str)) {
            list = new ArrayList<String>();

        } else {
            StringTokenizer st = new StringTokenizer(str, delimiter);
            String current;
            list = new ArrayList<String>();

            while (st.hasMoreTokens()) {
                current = st.nextToken();
                list.add(current.trim());
            }
        }

        return list;
    }

    /**
     * This method will return an array of classes from a comma delimited String
     * 
     * @param list
     * @return
     * @throws ClassNotFoundException
     */
    public static Class<?>[] stringToClassArray(String list)
            throws ClassNotFoundException {
        return stringToClassList(list).toArray(new Class[] {});
    }

    /**
     * This method will return a list of classes from a comma delimited String
     * 
     * @param list
     * @return
     * @throws ClassNotFoundException
     */
    public static List<Class<?>> stringToClassList(String list)
            throws ClassNotFoundException {
        // Names are split on commas, trimmed and loaded with Class.forName in order; the first
        // unknown name throws ClassNotFoundException and no partial list is returned. Empty input
        // gives an empty list.
        List<String> holder = explodeAsList(list, ",");
        List<Class<?>> classList = new ArrayList<Class<?>>();

        for (int i = 0; i < holder.size(); i++) {
            classList.add(i, Class.forName(holder.get(i)));
        }

        return classList;
    }

    /**
     * This method will concatenate array[values] into single string.
     * 
     * @param array
     * @return
     */
    public static String join(String[] array) {
        // No separator is added, and a null element is appended as the text "null".
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < array.length; i++) {
            buffer.append(array[i]);
        }

        return buffer.toString();
    }

    /**
     * This method will concatenate array[values] into single string.
     * 
     * @param array
     * @return{@code String}
     */
    public static String join(Object[] array) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < array.length; i++) {
            buffer.append(array[i]);
        }

        return buffer.toString();
    }

    /**
     * This method will concatenate array[values] into single string using
     * delimiter [seperator].
     * 
     * @param array
     * @param seperator
     * @return t{@code String}
     */
    public static String join(String[] array, String seperator) {
        // The separator goes between elements and not after the last; an empty array gives "".
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < array.length; i++) {
            buffer.append(array[i]);

            if (i < array.length - 1) {
                buffer.append(seperator);
            }
        }

        return buffer.toString();
    }

    /**
     * This method will concatenate array[values] into single string using
     * delimitter [seperator].
     * 
     * @param array
     * @param seperator
     * @return {@code String}
     */
    public static String join(Object[] array, String seperator) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < array.length; i++) {
            buffer.append(array[i]);

            if (i < array.length - 1) {
                buffer.append(seperator);
            }
        }

        return buffer.toString();
    }

    /**
     * This method is used to convert the List into string value.
     * 
     * @param l
     * @return
     */
    public static String join(List<Object> l) {
        // Uses "," as separator, so a null or empty list gives null rather than "".
        return join(l, ",");
    }

    /**
     * This method is used to convert the List into string value.
     * 
     * @param l
     * @param delim
     * @return{@code String}
     */
    public static String join(List<Object> l, String delim) {
        // Null or empty lists give null, unlike the array joins which give ""; a null element
        // throws NullPointerException from toString().
        if (l == null || l.size() == 0)
            return null;

        StringBuffer out = new StringBuffer();

        for (int i = 0; i < l.size(); i++) {
            String s1 = l.get(i).toString();
            out.append(s1);

            if (i < l.size() - 1) {
                out.append(delim);
            }
        }

        return out.toString();
    }

    /**
     * Comma default; null or blank input gives null, not an empty array.
     */
    public static String[] split(String s) {
        return split(s, ",");
    }

    /**
     * This method will return the array of token's using delimiter [delimitter].
     * 
     * @param s
     * @param delimiter
     * @return tarray
     */
    public static String[] split(String s, String delimiter) {
        return split(s, delimiter, false);
    }

    /**
     * This method will return the array of token's using delimiter [delimitter].
     * The method will also remove extra spaces before and after the the token.
     * 
     * @param s
     * @param delimiter
     * @param shouldTrim
     * @return{@code String[]}
     */
    public static String[] split(String s, String delimiter, boolean shouldTrim) {
        // Null or blank input gives null, which cleanSplit turns into an empty array. Each char of
        // delimiter separates and empty fields are skipped: split("a,,b", ",") gives [a, b].
        if ((s == null) || (s.trim().length() == 0)) {
            return null;
        }

        StringTokenizer tok = new StringTokenizer(s, delimiter);
        String t;
        List<String> list = new ArrayList<String>();

        while (tok.hasMoreTokens()) {
            t = tok.nextToken();

            if (shouldTrim) {
                list.add(t.trim());
            } else {
                list.add(t);
            }
        }

        String[] nresultArray = new String[list.size()];

        return (list.toArray(nresultArray));
    }

    /**
     * This method will return the arrays of token's using delimiter
     * [delimitter].
     * 
     * @param s
     * @param delimiter
     * @return{@code String[]}
     */
    public static String[] cleanSplit(String s, String delimiter) {
        // Trims each token and swaps split's null for the shared empty array, so the caller gets
        // an array for null or blank input.
        String[] result = split(s, delimiter, true);

        if (result == (null)) {
            result = (EMPTY_STRING_ARRAY);
        }

        return result;
    }

    /**
     * This method will return the array of token's using delimiter [delimitter].
     * The method will remove extra spaces before and after the the token.
     * 
     * @param s
     * @return
     */
    public static String[] cleanSplit(String s) {
        return cleanSplit(s, ",");
    }

    /**
     * Splits [s] by [delimiter], adding a blank entry where two delimiters follow
     * each other or where [s] starts with a delimiter.
     *
     * @param s
     * @param delimiter
     * @return
     */
    public static String[] splitWithBlanks(String s, String delimiter) {
        if (s == null) {
            return null;
        }

        // The tokenizer returns delimiters as tokens too, so the loop can tell when two delimiters
        // come in a row.
        StringTokenizer tok = new StringTokenizer(s, delimiter, true);
        String t;
        List<String> list = new ArrayList<String>();
        boolean delim = false;

        // delim is true right after a value or blank was added; a delimiter met while delim is
        // false has no value before it, so "" is added. Traces: "a,,b" gives [a, "", b] and ",a"
        // gives ["", a], but a trailing delimiter adds nothing, so "a," gives [a].
        while (tok.hasMoreTokens()) {
            t = tok.nextToken();

            // A token is a delimiter only when it is one char long and that char appears in
            // delimiter.
            if ((t.length() != 1) || (delimiter.indexOf(t) < 0)) {
                list.add(t);
                delim = true;
                continue;
            }

            if (!delim) {
                list.add("");
                delim = true;
            } else {
                delim = false;
            }
        }

        String[] resultarray = new String[list.size()];

        return (list.toArray(resultarray));
    }

    /**
     * Economic split operator.
     *
     * @param src   source string to split
     * @param delim delimiter char to split by
     * @return array of the strings in src without the delimiter char
     */
    public static String[] ecoSplit(String src, char delim) {
        int len; // Source string length
        int ix; // Current char index in source
        int count; // Number of tokens found so far
        int lastIx; // Index of previous delimiter char in src
        String[] result;

        if (src == null) {
            return (EMPTY_STRING_ARRAY);
        }

        len = src.length();

        if (len == 0) {
            return (EMPTY_STRING_ARRAY);
        }

        // The first pass scans from the end, so lastIx finishes on the first delimiter, the split
        // point used by the one-delimiter shortcut.
        count = lastIx = 0;

        for (ix = len - 1; ix >= 0; ix--) {
            if (src.charAt(ix) == delim) {
                count++;
                lastIx = ix;
            }
        }

        // Unlike split, empty fields are kept: "a,,b" gives [a, "", b], ",b" gives ["", b] and
        // "a," gives [a, ""]; count delimiters give count + 1 pieces.
        if (count == 0) {
            return (new String[] { src });
        } else if (1 == count) {
            String s1 = src.substring(0, lastIx);
            String s2 = src.substring(lastIx + 1);

            return (new String[] { s1, s2 });
        }

        result = new String[count + 1];
        count = lastIx = 0;

        // Each delimiter closes the piece that began after the previous one; the text after the
        // last delimiter is stored after the loop.
        for (ix = 0; ix < len; ix++) {
            if (src.charAt(ix) == delim) {
                result[count++] = src.substring(lastIx, ix);
                lastIx = ix + 1;
            }
        }

        result[count] = src.substring(lastIx);

        return (result);
    }

    /**
     * This method will split [s1] in two at the first occurrence of [delim].
     * 
     * @param s1
     * @param delim
     * @return{@code String[]}
     */
    public static String[] cut(String s1, String delim) {
        // Splits at the first occurrence only and drops the delimiter: cut("k=v=w", "=") gives
        // ["k", "v=w"]. Without a match the result is [s1, null].
        if ((s1 == null) || (delim == null)) {
            return null;
        }

        String[] value = new String[2];
        int index = s1.indexOf(delim);

        if (index == -1) {
            value[0] = s1;
            value[1] = null;
        } else {
            value[0] = s1.substring(0, index);
            value[1] = s1.substring(index + delim.length());
        }

        return value;
    }

    /**
     * This method will return the string value of the object[obj].
     * 
     * @param obj
     * @return{@code String}
     */
    public static String toString(Object obj) {
        // getFields returns public fields, inherited ones included, so only those appear; a field
        // whose read throws is skipped. Output looks like "[pkg.Point: x=1, y=2]".
        StringBuffer buf = new StringBuffer();
        Class objClass = obj.getClass();
        Field[] field = objClass.getFields();

        buf.append("[");
        buf.append(objClass.getName());
        buf.append(": ");

        for (int i = 0; i < field.length; i++) {
            try {
                Object value = field[i].get(obj);
                buf.append(field[i].getName());
                buf.append("=");
                buf.append(value);
                buf.append(", ");
            } catch (Exception ignore) {
            }
        }

        // Removes the trailing ", "; with no public fields it removes the ": " after the class
        // name instead, giving "[pkg.Point]".
        if (buf.length() > 2) {
            buf.setLength(buf.length() - 2);
        }

        buf.append("]");

        return buf.toString();
    }

    /** ** Collection -> String ** */

    /**
     * This method will return the string in single line notation.
     * 
     * @param c
     * @return{@code String}
     */
    public static String implode(Collection<Object> c) {
        // A null collection gives the text "null"; elements are joined with a bare comma and null
        // elements show as "null".
        if (c == null) {
            return "null";
        }

        StringBuffer buffer = new StringBuffer();

        for (Iterator<Object> i = c.iterator(); i.hasNext();) {
            if (buffer.length() > 0) {
                buffer.append(",");
            }

            buffer.append(i.next());
        }

        return buffer.toString();
    }

    /** ** Object[] -> String ** */

    /**
     * This method will concatenate the given strings.
     * 
     * @param stringsToConcatenate
     * @return
     */
    public static String concatenate(Object... stringsToConcatenate) {
        // Each argument goes through StringBuilder.append(Object), so a null element becomes
        // "null" and a number its decimal text.
        if (stringsToConcatenate == null || stringsToConcatenate.length == 0) {
            return "";
        }

        StringBuilder result = new StringBuilder();

        for (int i = 0; i < stringsToConcatenate.length; i++) {
            result.append(stringsToConcatenate[i]);
        }

        return result.toString();
    }

    public static String implode(String[] list, String surroundWith,
                                 String delimitWith) {
        return implode(Arrays.asList(list), surroundWith, delimitWith);
    }

    public static String implode(List<String> list, String surroundWith,
                                 String delimitWith) {
        // isEmpty(Collection) also counts a list whose elements are all null, blank or "null" as
        // empty, giving "". Otherwise each element is wrapped in surroundWith and delimitWith goes
        // between: ["a","b"] with "'" and "," gives "'a','b'".
        if (isEmpty(list)) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();

        for (Iterator<String> i = list.iterator(); i.hasNext();) {
            if (buffer.length() > 0) {
                buffer.append(delimitWith);
            }

            buffer.append(surroundWith).append(i.next()).append(surroundWith);
        }

        return buffer.toString();
    }

    public static String implode(List<String> list) {
        // Same emptiness rule as the three-argument form, joined with a bare comma.
        if (isEmpty(list)) {
            return "";
        }

        StringBuffer buffer = new StringBuffer();

        for (Iterator<String> i = list.iterator(); i.hasNext();) {
            if (buffer.length() > 0) {
                buffer.append(",");
            }

            buffer.append(i.next());
        }

        return buffer.toString();
    }

    /**
     * This method will return the string in single line notation.
     * 
     * @param a
     * @return{@code String}
     */
    public static String implode(Object[] a) {
        if (a == null) {
            return "null";
        }

        StringBuffer buf = new StringBuffer();
        // The prefix holds the array's class description and length before the elements: a
        // String[] of "x" and "y" gives "class [Ljava.lang.String;[2][x,y]".
        buf.append(concatenate(a.getClass().toString(), "[", a.length, "]["));

        for (int i = 0; i < a.length; i++) {
            buf.append(a[i]);

            if (i < (a.length - 1)) {
                buf.append(",");
            }
        }

        buf.append("]");

        return buf.toString();
    }

    /**
     * This method will remove the characters contained in chars from the end of
     * str.
     * 
     * @param str
     * @param chars
     * @return
     */
    public static String rtrimChars(String str, String chars) {
        // chars is a set: trailing chars found in it are removed until one is not. Example:
        // rtrimChars("ab.;.", ".;") gives "ab"; a string made only of such chars gives "".
        int terminalPosition = str.length();

        while (terminalPosition > 0) {
            char x = str.charAt(terminalPosition - 1);

            if (chars.indexOf(x) >= 0) {
                --terminalPosition;
            } else {
                break;
            }
        }

        return str.substring(0, terminalPosition);
    }

    /**
     * This method will rtrim the standard white space characters:
     * 
     * @param str
     * @return
     */
    public static String rtrimChars(String str) {
        // Strips only tab, newline, carriage return and space from the end; other whitespace
        // stays.
        return rtrimChars(str, "\t\n\r ");
    }

    /**
     * Walks a string in consecutive chunks of block chars, the last chunk holding what is left:
     * "abcdefg" with block 3 yields "abc", "def", "g". block must be positive, since a 0-char
     * chunk never moves ptr forward. remove does nothing.
     */
    static class NumCharsIterator implements Iterator {
        private final String buffer;
        private final int block;
        private int ptr;
        private final int len;

        NumCharsIterator(String str, int blk) {
            buffer = str;
            block = blk;
            ptr = 0;
            len = str.length();
        }

        public final boolean hasNext() {
            return ptr < len;
        }

        public final Object next() {
            int blockSize;
            // With ptr + block < len, a chunk that ends exactly at the end falls into the else
            // branch, where len - ptr equals block anyway.
            if (ptr + block < len) {
                blockSize = block;
            } else {
                blockSize = len - ptr;
            }

            String result = buffer.substring(ptr, ptr + blockSize);
            ptr += blockSize;
            return result;
        }

        public void remove() {
        }
    }

    public static Iterator createBlockIterator(final String str,
                                               final int blksize) {
        return new NumCharsIterator(str, blksize);
    }

    /**
     * Replaces every occurrence of key in place and returns the same buffer. Searching resumes
     * after the inserted value, so a value containing key is not replaced again: key "a" and value
     * "aa" turn "ab" into "aab" and stop.
     */
    public static StringBuffer substitute(StringBuffer target, String key,
                                          String value) {
        int start = 0;

        while (true) {
            int idx = indexOf(target, key, start);

            if (idx == -1) {
                break;
            }

            target.delete(idx, idx + key.length());
            target.insert(idx, value);
            start = idx + value.length();
        }

        return target;
    }

    public static int indexOf(final StringBuffer source, final String str) {
        return indexOf(source, str, 0);
    }

    public static int indexOf(final StringBuffer src, final String str,
                              int fromIndex) {
        // The whole of str is the target, starting at its index 0.
        return indexOf(src, str.toCharArray(), 0, str.length(), fromIndex);
    }

    /**
     * Same search rules as String.indexOf: a fromIndex at or past the end gives -1, or the length
     * for an empty target; a negative fromIndex counts as 0; an empty target matches at fromIndex.
     */
    public static int indexOf(StringBuffer source, char[] target,
                              int targetOffset, int targetCount, int fromIndex) {
        int sourceCount = source.length();

        if (fromIndex >= sourceCount) {
            return (targetCount == 0 ? sourceCount : -1);
        }

        if (fromIndex < 0) {
            fromIndex = 0;
        }

        if (targetCount == 0) {
            return fromIndex;
        }

        char first = target[targetOffset];
        int i = fromIndex;
        // max is the last start index where the target still fits, so the scan never reads past
        // the end.
        int max = sourceCount - targetCount;

        startSearchForFirstChar: while (true) {
            /* Look for first character. */
            while (i <= max && source.charAt(i) != first) {
                i++;
            }

            if (i > max) {
                return -1;
            }

            /* Found first character, now look at the rest of v2 */
            int j = i + 1;
            // After the first char matches at i, the remaining targetCount - 1 chars are compared;
            // a mismatch restarts the scan at i + 1. Example: source "abcabd" and target "abd"
            // fail at 'c' from i = 0, then match from i = 3, which is returned.
            int end = j + targetCount - 1;
            for (int k = targetOffset + 1; j < end;) {
                if (source.charAt(j++) != target[k++]) {
                    i++;
                    /* Look for str's first char again. */
                    continue startSearchForFirstChar;
                }
            }

            return i; // Found whole string.
        }
    }

    public static int lastIndexOf(final StringBuffer source, final String str) {
        // Starts from the buffer length, which is pulled back to the last index where str can
        // start.
        return lastIndexOf(source, str, source.length());
    }

    public static int lastIndexOf(final StringBuffer src, final String str,
                                  int fromIndex) {
        return lastIndexOf(src, str.toCharArray(), 0, str.length(), fromIndex);
    }

    public static int lastIndexOf(StringBuffer source, char[] target,
                                  int targetOffset, int targetCount, int fromIndex) {
        int sourceCount = source.length();
        // rightIndex is the last index at which the target can start; a larger fromIndex is
        // clamped to it.
        int rightIndex = sourceCount - targetCount;

        if (fromIndex < 0) {
            return -1;
        }

        if (fromIndex > rightIndex) {
            fromIndex = rightIndex;
        }

        if (targetCount == 0) { // Empty string always matches.
            return fromIndex;
        }

        int strLastIndex = targetOffset + targetCount - 1;
        char strLastChar = target[strLastIndex];
        int min = targetCount - 1;
        // i points at the last char of a candidate; the scan moves left to the target's last char,
        // then compares the rest backwards, and start + 1 is where the match begins. Example:
        // "abcabc" and "bc" from the end: fromIndex is clamped to 4, i is 5 ('c'), source[4] is
        // 'b', so 4 is returned.
        int i = min + fromIndex;

        startSearchForLastChar: while (true) {
            while (i >= min && source.charAt(i) != strLastChar) {
                i--;
            }

            if (i < min) {
                return -1;
            }

            int j = i - 1;
            int start = j - (targetCount - 1);
            int k = strLastIndex - 1;

            while (j > start) {
                if (source.charAt(j--) != target[k--]) {
                    i--;
                    continue startSearchForLastChar;
                }
            }

            return start + 1;
        }
    }

    /**
     * In one-byte mode each char is cast to byte, keeping its low 8 bits: 'A' becomes 65, 'é'
     * (0xE9) becomes -23, and a char above 0xFF loses its high byte. In two-byte mode the platform
     * default charset encodes the string.
     */
    public static byte[] toBytesFast(String str) {
        if (twoByteChars) {
            return str.getBytes();
        } else {
            int len = str.length();
            byte[] arr = new byte[len];

            for (int i = 0; i < len; i++) {
                arr[i] = (byte) str.charAt(i);
            }

            return arr;
        }
    }

    /**
     * In one-byte mode it copies len chars starting at pos, so pos + len must not pass the buffer
     * length.
     */
    public static byte[] toBytesFast(final StringBuffer buf, final int pos,
                                     final int len) {

        if (twoByteChars) {
            return toBytesFast(buf.toString());
        } else {
            byte[] arr = new byte[len];

            for (int i = 0; i < len; i++) {
                arr[i] = (byte) buf.charAt(i + pos);
            }

            return arr;
        }
    }

    public static String toStringFast(byte[] bytes) {
        return toStringFast(bytes, 0, bytes.length);
    }

    /**
     * Decodes count bytes from offset; in one-byte mode this undoes toBytesFast for chars up to
     * 0xFF.
     */
    public static String toStringFast(byte[] bytes, int offset, int count) {
        if (twoByteChars) {
            // The bytes are decoded with the platform charset, as toBytesFast encoded them.
            if ((bytes == null) || (offset == 0 && bytes.length == count)) {
                return (bytes == null) ? String.valueOf(bytes) : new String(bytes);
            }

            /* Else, we need to copy the array portion to a new array... */
            byte[] nubytes = new byte[count];
            System.arraycopy(bytes, offset, nubytes, 0, count);

            return new String(nubytes);
        } else {
            char[] ch = new char[count];
            for (int i = 0; i < count; i++) {
                // The mask keeps a byte of 0x80 or more as a char from 0x80 to 0xFF.
                ch[i] = (char) (bytes[offset + i] & 0xFF); // inflate it
            }

            return String.valueOf(ch);
        }
    }

    /**
     * Extract a throwable's stack trace content into a string
     * 
     */
    public static String throwableToString(Throwable e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * Returns <code>true</code> if the String argument can be parsed as an
     * Integer, Double, Long or Float.
     * 
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // Uses the non-short-circuit |, so all four parsers run each time; the result is true when
        // any of them accepts the text.
        return (isInteger(str) | isDouble(str) | isLong(str) | isFloat(str));
    }

    /**
     * Returns <code>true</code> if the String argument given can be
     * successfully passed to Integer.parseInt.
     * 
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {

        boolean isValid = false;

        // isEmpty rejects null, blank and the text "null" before parsing. Integer.parseInt does
        // not trim, so " 5" fails here, while isDouble(" 5") is true because Double.parseDouble
        // ignores surrounding whitespace.
        if (Utils.isEmpty(str)) {
            return isValid;
        }

        try {
            Integer.parseInt(str);
            isValid = true;
        } catch (NumberFormatException nfe) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Returns <code>true</code> if the String argument given can be
     * successfully passed to Boolean.parseBoolean.
     * 
     * @param str
     * @return{@code boolean}
     */
    public static boolean isBoolean(String str) {

        boolean isValid = false;

        // Boolean.parseBoolean returns false instead of throwing for text other than "true" in any
        // case, so any text that passes the isEmpty check gives true here, "yes" included.
        if (Utils.isEmpty(str)) {
            return isValid;
        }

        try {
            Boolean.parseBoolean(str);
            isValid = true;
        } catch (Exception nfe) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Returns <code>true</code> if the String argument given can be
     * successfully passed to Double.parseDouble
     * 
     * @param str
     * @return
     */
    public static boolean isDouble(String str) {

        boolean isValid = false;

        if (Utils.isEmpty(str)) {
            return isValid;
        }

        // Accepts forms such as "1e3", "NaN" and "Infinity", and surrounding whitespace.
        try {
            Double.parseDouble(str);
            isValid = true;
        } catch (NumberFormatException nfe) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Returns <code>true</code> if the String argument given can be
     * successfully passed to Float.parseFloat.
     * 
     * @param str
     * @return
     */
    public static boolean isFloat(String str) {

        boolean isValid = false;

        if (Utils.isEmpty(str)) {
            return isValid;
        }

        // A value too large for float parses as Infinity rather than failing.
        try {
            Float.parseFloat(str);
            isValid = true;
        } catch (NumberFormatException nfe) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Returns <code>true</code> if the String argument given can be
     * successfully passed to Long.parseLong.
     * 
     * @param str
     * @return
     */
    public static boolean isLong(String str) {

        boolean isValid = false;

        if (Utils.isEmpty(str)) {
            return isValid;
        }

        // "3000000000" passes here but fails isInteger, as it exceeds the int range.
        try {
            Long.parseLong(str);
            isValid = true;
        } catch (NumberFormatException nfe) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Returns a number (Integer, Long, Float or Double) given a string
     * representation.
     * 
     * @param str
     * @return
     */
    public static Number toNumber(String str) {
        // Tries the narrowest type first: "42" gives Integer 42, "3000000000" gives Long, and
        // "1.5" gives Float 1.5f, because parseFloat accepts the same text as parseDouble. The
        // final parseDouble therefore runs only for text every parser rejected, and it throws
        // NumberFormatException. Empty input gives null.
        if (Utils.isEmpty(str)) {
            return null;
        }

        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException nfe) {
        }

        try {
            return Long.parseLong(str);
        } catch (NumberFormatException nfe) {
        }

        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException nfe) {
        }

        return Double.parseDouble(str);
    }

    public static String getMoneyFormat(Double money) {
        if ((money == null)) {
            return "";
        } else {
            // new DecimalFormat() takes the default locale's pattern with grouping, here fixed at
            // two decimals: 1234.5 gives "1,234.50" where ',' groups and '.' marks decimals.
            // DecimalFormat rounds half-even, so 0.125 gives "0.12".
            NumberFormat nf = new DecimalFormat();
            ((DecimalFormat) nf).setMaximumFractionDigits(2);
            ((DecimalFormat) nf).setMinimumFractionDigits(2);
            return nf.format(money);
        }

    }

    public static String getMoneyFormat(String format, Double money) {

        if ((money == null)) {
            return "";
        } else {
            // format is a DecimalFormat pattern; an invalid one throws IllegalArgumentException.
            NumberFormat nf = new DecimalFormat(format);
            return nf.format(money);
        }

    }

    /**
     * money is boxed and tested by isEmpty(Double), so 0.0 gives "". The int tests pick the
     * largest unit the amount reaches: 25000000 gives "2.5 Cr", 150000 "1.5 L", 2500 "2.5 Th" and
     * 999 "999". Negatives choose by magnitude, so -2500 gives "-2.5 Th".
     */
    public static String getShortMoneyFormat(double money) {
        if (isEmpty(money)) {
            return "";
        } else {
            String moneyInWords;
            NumberFormat nf = new DecimalFormat();
            ((DecimalFormat) nf).setMaximumFractionDigits(2);
            int temp = (int) (money / 10000000);

            if (temp != 0) {
                moneyInWords = nf.format(money / 10000000) + " Cr";
            }

            else if ((temp = (int) (money / 100000)) != 0) {
                moneyInWords = nf.format(money / 100000) + " L";

            }

            else if ((temp = (int) (money / 1000)) != 0) {
                moneyInWords = nf.format(money / 1000) + " Th";

            } else {
                // nf keeps up to two decimals with no minimum, so 12.50 prints as "12.5".
                moneyInWords = "" + nf.format(money);
            }

            return moneyInWords;
        }

    }

    /**
     * Null or 0.0 gives "". Crore and lakh amounts scale as in getShortMoneyFormat, but thousands
     * print in full, 2500 giving "2,500" with locale grouping, and amounts below 1000 lose their
     * fraction through intValue: 999.7 gives "999".
     */
    public static String getShortMoneyFormatForPerUnit(Double money) {
        if (isEmpty(money)) {
            return "";
        } else {
            String moneyInWords;
            NumberFormat nf = new DecimalFormat();
            ((DecimalFormat) nf).setMaximumFractionDigits(2);
            int temp = (int) (money / 10000000);

            if (temp != 0) {
                moneyInWords = nf.format(money / 10000000) + " Cr";
            }

            else if ((temp = (int) (money / 100000)) != 0) {
                moneyInWords = nf.format(money / 100000) + " L";

            }

            else if ((temp = (int) (money / 1000)) != 0) {
                moneyInWords = "" + nf.format(money);

            } else {
                moneyInWords = "" + money.intValue();
            }

            return moneyInWords;
        }

    }

    /**
     * An Integer reaches isEmpty(Object), which only checks null, so 0 prints as "0". The
     * divisions are integer divisions done before formatting: 2500 gives "2 Th" and 150000 gives
     * "1 L".
     */
    public static String getShortMoneyFormat(Integer money) {
        if (isEmpty(money)) {
            return "";
        } else {
            String moneyInWords;
            NumberFormat nf = new DecimalFormat();
            ((DecimalFormat) nf).setMaximumFractionDigits(2);
            int temp = money / 10000000;

            if (temp != 0) {
                moneyInWords = nf.format(money / 10000000) + " Cr";
            }

            else if ((temp = money / 100000) != 0) {
                moneyInWords = nf.format(money / 100000) + " L";

            }

            else if ((temp = money / 1000) != 0) {
                moneyInWords = nf.format(money / 1000) + " Th";

            } else {
                moneyInWords = "" + nf.format(money);
            }

            return moneyInWords;
        }

    }

    public static String getDecimalFormat(double money) {

        // Truncates to two decimals before formatting so no rounding takes place: 1234.567 gives
        // "1234.56" and -0.999 gives "-0.99". Grouping is off, so no separators appear.
        NumberFormat nf1 = new DecimalFormat();
        ((DecimalFormat) nf1).setMaximumFractionDigits(2);
        ((DecimalFormat) nf1).setMinimumFractionDigits(2);
        ((DecimalFormat) nf1).setGroupingUsed(false);

        return nf1.format(Utils.truncateDouble(money));
    }

    public static String getDecimalFormat(String format, double money) {

        // No truncation here: the pattern's own rounding applies.
        NumberFormat nf1 = new DecimalFormat(format);

        return nf1.format(money);
    }

    /**
     * Encodes with the platform default charset and decodes those bytes as windows-1252, falling
     * back to ISO-8859-1 when windows-1252 is unsupported; a char whose encoding takes several
     * bytes comes back as several chars. ISO-8859-1 is a charset every Java runtime must support,
     * so the Error branch is not expected to run.
     */
    public static String cleanEncoding(String str) {
        String result;

        try {
            result = (str == null) ? null : new String(str.getBytes(),
                    "windows-1252");
        } catch (UnsupportedEncodingException uee) {
            try {
                result = new String(str.getBytes(), "ISO-8859-1");
            } catch (UnsupportedEncodingException uee2) {
                throw new Error(uee2);
            }
        }

        return result;
    }

    public static String toHtmlLineBreaks(String textMessage) {
        String linebreak = null;

        if (textMessage != null) {
            // "\r\n" is looked for first, as a "\r\n" text also contains "\n".
            if (textMessage.contains("\r\n")) {
                linebreak = "\r\n";
            } else if (textMessage.contains("\n")) {
                linebreak = "\n";
            } else {
                return textMessage;
            }

            // Only the chosen break style is replaced, so in text that mixes "\r\n" with lone
            // "\n", the lone ones stay. Null input returns null.
            textMessage = textMessage.replace(linebreak, "<br>");
        }

        return textMessage;
    }

    /**
     * If the object is null, return the value.
     * 
     * @param object
     * @param value
     * @return
     */
    public static Float ifNull(Float object, Float value) {
        // Each ifNull returns object unless it is null; value may itself be null, and is then
        // returned as is.
        if (object != null) {
            return object;
        } else {
            return value;
        }
    }

    public static Float zeroIfNull(Float value) {
        return ifNull(value, 0f);
    }

    /**
     * If the object is null, return the value.
     * 
     * @param object
     * @param value
     * @return
     */
    public static Double ifNull(Double object, Double value) {
        if (object != null) {
            return object;
        } else {
            return value;
        }
    }

    public static Double zeroIfNull(Double value) {
        return ifNull(value, 0.0);
    }

    /**
     * If the object is null, return the value.
     * 
     * @param object
     * @param value
     * @return
     */
    public static Integer ifNull(Integer object, Integer value) {
        if (object != null) {
            return object;
        } else {
            return value;
        }
    }

    public static Integer zeroIfNull(Integer value) {
        return ifNull(value, 0);
    }

    /**
     * If the object is null, return the value.
     * 
     * @param object
     * @param value
     * @return
     */
    public static String ifNull(String object, String value) {
        if (object != null) {
            return object;
        } else {
            return value;
        }
    }

    /**
     * If the object is null, return the value.
     * 
     * @param object
     * @param value
     * @return
     */
    public static Date ifNull(Date object, Date value) {
        if (object != null) {
            return object;
        } else {
            return value;
        }
    }

    public static String blankIfNull(String value) {
        return ifNull(value, "");
    }

    /**
     * This method will check all parameters, and return true, if none of th
     * objects are empty.
     * 
     * @param toCheck
     * @return
     * 
     */
    public static boolean isNotEmpty(Object... toCheck) {
        // Stops at the first empty argument. Each argument goes to isEmpty(Object), picked at
        // compile time, so a Double 0.0 counts as non-empty here, while a String is still routed
        // on to isEmpty(String) and "null" text counts as empty. No arguments gives true.
        boolean result = false;

        for (Object o : toCheck) {
            if (isEmpty(o)) {
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * This method will check all parameters, and return true, if none of th
     * objects are empty.
     * 
     * @param toCheck
     * @return
     * 
     */
    public static boolean isNotEmpty(Double... toCheck) {
        boolean result = false;

        // Here each element goes to isEmpty(Double), so 0.0 and null both count as empty.
        for (Double o : toCheck) {
            if (isEmpty(o)) {
                return result;
            }
        }

        result = true;

        return result;
    }

    /**
     * isEmpty
     * 
     * @param toCheck
     * @return
     */
    public static boolean isEmpty(Double toCheck) {
        // 0.0 and -0.0 both compare equal to 0.0 and count as empty; NaN does not.
        return ((toCheck == null) || toCheck == 0.0);
    }

    /**
     * isEmpty
     * 
     * @param toCheck
     * @return{@code boolean}
     */
    public static boolean isEmpty(Object toCheck) {
        // Dispatches on the runtime type, so a String, String[], Collection or Map passed as
        // Object keeps its own rule; any other type, Double included, is empty only when null.
        if (toCheck instanceof String) {
            return isEmpty((String) toCheck);
        } else if (toCheck instanceof String[]) {
            return isEmpty((String[]) toCheck);
        } else if (toCheck instanceof Collection) {
            return isEmpty((Collection) toCheck);
        } else if (toCheck instanceof Map) {
            return isEmpty((Map) toCheck);
        } else {
            return (toCheck == null);
        }
    }

    /**
     * isEmpty
     * 
     * @param toCheck
     * @return
     */
    public static boolean isEmpty(String toCheck) {
        // Besides null and whitespace-only strings, the four-letter text "null" counts as empty;
        // this rule reaches isNotEmpty, explodeAsList, implode and the is* number checks.
        return ((toCheck == null) || toCheck.trim().length() == 0 || toCheck
                .equals("null"));
    }

    /**
     * isEmpty
     * 
     * @param toCheck
     * @return{@code boolean}
     */
    public static boolean isEmpty(String[] toCheck) {
        return ((toCheck == null) || toCheck.length == 0);
    }

    /**
     * isEmpty
     * 
     * @param toCheck
     * @return
     */
    public static boolean isEmpty(Collection<?> toCheck) {
        // A collection with elements is still empty when each element is empty by isEmpty(Object):
        // [null, " ", "null"] is empty, while [0.0] is not, because a Double only gets the null
        // check. Nested collections are checked the same way.
        Boolean empty = ((toCheck == null) || toCheck.size() == 0);

        if (!empty.booleanValue()) {
            boolean allEmpty = true;

            for (Object object : toCheck) {
                if (!isEmpty(object)) {
                    allEmpty = false;
                    break;
                }
            }

            empty = allEmpty;
        }

        return empty;
    }

    /**
     * isEmpty
     * 
     * @param toCheck
     * @return{@code boolean}
     */
    public static boolean isEmpty(Map<?, ?> toCheck) {
        // A map with any entry is non-empty, whatever its values hold.
        return ((toCheck == null) || toCheck.size() == 0);
    }

    /**
     * Words for 0 to 19, each with a leading space so they can be appended directly; index 0 is ""
     * so a zero digit adds nothing.
     */
    public static String[] unitdo = { "", " One", " Two", " Three", " Four",
            " Five", " Six", " Seven", " Eight", " Nine", " Ten", " Eleven",
            " Twelve", " Thirteen", " Fourteen", " Fifteen", " Sixteen",
            " Seventeen", " Eighteen", " Nineteen" };

    /**
     * Indexed by the tens digit; twonum reads it only above 19, so indices 2 to 9 are used.
     */
    public static String[] tens = { "", "Ten", " Twenty", " Thirty", " Forty",
            " Fifty", " Sixty", " Seventy", " Eighty", " Ninety" };

    /**
     * Unit names appended after a spelled group: index 1 is hundred, 2 thousand, 3 lakh and 4
     * crore.
     */
    public static String[] digit = { "", " Hundred", " Thousand", " Lakh",
            " Crore" };

    /**
     * Read by computeMoneyField at index (val - 1) / 2.
     */
    public static String[] currArr = { "Thousand !", "Lakhs !", "Crores !",
            "Crores !", "Crores !", "Crores !" };

    /**
     * Spells 0 to 99: above 19 it joins the tens word and the units word, so 45 gives " Forty
     * Five" and 40 gives " Forty"; up to 19 it reads unitdo directly. The int casts drop any
     * fraction, and 100 or more throws ArrayIndexOutOfBoundsException in the tens lookup.
     */
    public static String twonum(double numq) {

        int numr, nq;
        StringBuilder ltr = new StringBuilder();
        nq = (int) (numq / 10);
        numr = (int) (numq % 10);

        if (numq>19) {

            ltr.append(tens[nq]);
            ltr.append(unitdo[numr]);

        } else {

            ltr.append(unitdo[(int) numq]);

        }

        return ltr.toString();

    }

    public static String convertString(String num) {
        // Non-numeric text throws NumberFormatException here; "NaN" parses and is answered with
        // "Not A Number".
        Double iVal = Double.parseDouble(num);

        if (Double.isNaN(iVal))
            return "Not A Number";
        else {
            iVal = Double.parseDouble(num);
            return convertDouble(iVal);
        }

    }

    public static String convertDouble(Double num) {
        // Rounds half up to a long, casts to int and spells the result: 12.5 gives "Rupees
        // Thirteen".
        return convert((int) Math.round(num));
    }

    /**
     * Appends words to "Rupees", taking the top group each pass by digit count: 4 to 5 digits peel
     * off thousands, 6 to 7 lakhs, 8 to 9 crores, and the remainder is spelled on the next pass.
     * Example: 12345 gives " Twelve Thousand", then 345 gives " Three Hundred and Forty Five", so
     * "Rupees Twelve Thousand Three Hundred and Forty Five".
     */
    public static String convert(long num) {
        long q;
        long r = 0;
        StringBuilder b = new StringBuilder("Rupees");

        if ((int) num == 1) {
            b.append(" One");

            return b.toString();

        }

        // The loop does not run for zero or negative numbers, and the default branch ends it for
        // ten or more digits, so those give bare "Rupees"; computeMoneyField tests for exactly
        // that text.
        while (num > 0) {
            String ltr = " ";
            int len = numberCount(num);

            switch (len) {

                case 1:
                    b.append(unitdo[(int) num]);
                    num = 0;
                    break;
                case 2:
                    ltr = twonum((int) num);
                    b.append(ltr);
                    num = 0;
                    break;
                case 3:
                    if (len == 3) {
                        r = num;

                    }

                    ltr = threenum((int) r);
                    b.append(ltr);
                    num = 0;
                    break;

                // A zero remainder ends the loop, so 2000 gives "Rupees Two Thousand"; a shorter
                // remainder skips the missing units, so 100050 gives "Rupees One Lakh Fifty".
                case 4:
                case 5:
                    q = num / 1000;
                    r = num % 1000;
                    ltr = twonum((int) q);
                    b.append(ltr);
                    b.append(digit[2]);
                    num = r;
                    break;

                case 6:
                case 7:
                    q = num / 100000;
                    r = num % 100000;
                    ltr = twonum((int) q);
                    b.append(ltr);
                    b.append(digit[3]);
                    num = r;
                    break;
                case 8:
                case 9:
                    q = num / 10000000;
                    r = num % 10000000;
                    ltr = twonum((int) q);
                    b.append(ltr);
                    b.append(digit[4]);
                    num = r;
                    break;
                default:
                    num = 0;

            }

        }

        return b.toString();

    }

    /**
     * Counts decimal digits by repeated division; 0 and negative numbers give 0, which ends
     * convert's loop.
     */
    public static int numberCount(long num) {
        int cnt = 0;

        while (num > 0) {
            // The cast binds before % 10. Each step overwrites the static r, leaving the leading
            // digit there when num is positive.
            r = (int) num % 10;
            num = num / 10;
            cnt++;
        }

        return cnt;
    }

    /**
     * The int form that convert calls; same 0 to 99 range as the double form.
     */
    public static String twonum(int numq) {
        int numr, nq;
        StringBuilder ltr = new StringBuilder();
        nq = numq / 10;
        numr = numq % 10;

        if (numq>19) {
            ltr.append(tens[nq]);
            ltr.append(unitdo[numr]);
        } else {
            ltr.append(unitdo[numq]);
        }

        return ltr.toString();
    }

    /**
     * Spells 100 to 999: the hundreds word with " Hundred", then " and" plus twonum of the last
     * two digits when they are not 00. 300 gives " Three Hundred" and 305 gives " Three Hundred
     * and Five".
     */
    public static String threenum(int numq) {
        int numr, nq;
        StringBuilder ltr = new StringBuilder();
        nq = numq / 100;
        numr = numq % 100;

        if (numr == 0) {
            ltr.append(unitdo[nq]);
            ltr.append(digit[1]);
        } else {
            ltr.append(unitdo[nq]);
            ltr.append(digit[1]);
            ltr.append(" and");
            ltr.append(twonum(numr));
        }

        return ltr.toString();
    }

    public static String checkString(Map<String, Object> set, String FieldName) {

        // A missing key or null value gives ""; a non-String value throws ClassCastException.
        return set.get(FieldName) == null ? "" : (String) set.get(FieldName);

    }

    public static Double checkDouble(Map<String, Object> record, String field) {
        // A missing key or null value gives 0.0; the stored value must be a Double, so an Integer
        // or String throws ClassCastException.
        return (record.get(field) != null) ? ((Double) record.get(field)).doubleValue()
                : 0.0;

    }

    /**
     * Joins the numbered message chain from getCompleteMessage and the traces from
     * completeStackTraceToString under two headings, separated by the platform line separator.
     */
    public static String dumpFullTrace(Throwable e) {
        return System.getProperty("line.separator") + "Full Error Message:"
                + System.getProperty("line.separator") + getCompleteMessage(e)
                + System.getProperty("line.separator") + "Full Stack Trace:"
                + System.getProperty("line.separator")
                + completeStackTraceToString(e);
    }

    /**
     * Lists e and each cause beneath it, one line apiece, numbered from 1, as
     * "[1:java.lang.RuntimeException]=outer message"; a null message prints as "null".
     */
    public static String getCompleteMessage(Throwable e) {
        int level = 1;
        StringBuffer b = new StringBuffer();
        Throwable current = e;
        Throwable next = e.getCause();

        b.append("[").append(level++).append(":")
                .append(current.getClass().getName()).append("]=");
        b.append(current.getMessage());
        b.append(System.getProperty("line.separator"));

        while (next != null) {
            current = next;
            b.append("[").append(level++).append(":")
                    .append(current.getClass().getName()).append("]=");
            b.append(current.getMessage());
            b.append(System.getProperty("line.separator"));

            next = next.getCause();
        }

        return b.toString();
    }

    /**
     * Follows getCause to the last link; a throwable with no cause is its own root.
     */
    public static Throwable getRootCause(Throwable t) {
        Throwable current = t;
        Throwable next = t.getCause();

        if (next != null) {
            while (next != null) {
                current = next;
                next = next.getCause();
            }
        }

        return current;
    }

    /**
     * With no cause, e's own frames are returned; with causes, the array is built from the causes'
     * frames alone, from the first cause down to the root.
     */
    public static StackTraceElement[] getCompleteStackTrace(Throwable e) {
        List completeTrace = new ArrayList();
        Throwable current = e;
        Throwable next = e.getCause();

        if (next == null) {
            return current.getStackTrace();
        }

        while (next != null) {
            current = next;

            StackTraceElement[] trace = current.getStackTrace();

            for (int i = 0; i < trace.length; i++) {
                completeTrace.add(trace[i]);
            }

            next = next.getCause();
        }

        return (StackTraceElement[]) completeTrace
                .toArray(new StackTraceElement[0]);
    }

    /**
     * With no cause this is causeStackTraceToString(e). Otherwise each cause below e is printed in
     * turn, and since printStackTrace also prints a throwable's own causes, deeper causes appear
     * once for each level above them.
     */
    public static String completeStackTraceToString(Throwable e) {
        Throwable next = e.getCause();

        if (next == null) {
            return causeStackTraceToString(e);
        }

        StringWriter sw = new StringWriter();

        while (next != null) {
            Throwable current = next;
            current.printStackTrace(new PrintWriter(sw));

            next = next.getCause();
        }

        return sw.toString();
    }

    public static String causeStackTraceToString(Throwable e) {
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));

        return sw.toString();
    }

    /**
     * Prints the trace of the deepest cause alone.
     */
    public static String rootCauseStackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();

        getRootCause(t).printStackTrace(new PrintWriter(sw));

        return sw.toString();
    }

    /**
     * "towords" spells the rounded amount, and "commaseparated" prints a whole number with grouping
     * commas. The default mode prints whole numbers with no decimals and others with at least two,
     * without grouping commas. Unparsable text counts as 0.0.
     */
    public static String getRoundedValue(String sAmt, String convFunc) {
        // Text that fails to parse leaves amt at 0.0 and isInt false, so towords gives "Rupees",
        // commaseparated gives "" and the default mode gives "0.00".
        Double amt = 0.0;
        int integerPart = 0;
        Double decimalPart = 0.0;
        boolean isInt = false;

        DecimalFormat df = new DecimalFormat();
        df.setMinimumFractionDigits(2);

        try {
            amt = Double.parseDouble(sAmt);
            integerPart = (int) ((double) amt);
            decimalPart = (double) amt - integerPart;

            // A zero fractional part marks the amount as whole: "12" and "12.0" count, "12.5" does
            // not.
            if (decimalPart == 0) {
                isInt = true;
            }
        } catch (NumberFormatException e) {
            amt = 0.0;
        }

        String finalReplacement;

        if (convFunc.equalsIgnoreCase("towords")) {
            finalReplacement = Utils.convertDouble(amt);
        } else if (convFunc.equalsIgnoreCase("commaseparated")) {
            if (isInt) {
                // Formats with grouping and at least two decimals, then cuts at the locale's
                // decimal separator: 1234567 gives "1,234,567" where ',' groups by threes.
                String indianFormat = df.format(amt);
                int dotCharIndex = indianFormat.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());
                finalReplacement = indianFormat.substring(0, dotCharIndex);
            } else {
                finalReplacement = "";
            }
        } else {
            if (isInt) {
                // A whole amount prints without decimals: "7.0" gives "7".
                finalReplacement = (new Integer(integerPart)).toString();
            } else {
                // Keeps at least two decimals and removes ',' grouping: 1234.5 gives "1234.50".
                finalReplacement = df.format(amt).replace(",", "");
            }
        }

        return finalReplacement;
    }

    /**
     * This method will check the string length and split 20 character of the string
     *
     * @param s
     * @return substring of 20 character for the string
     */
    public static String subStringTwentyCharacters(String s) {
        // isNotEmpty routes a String to isEmpty(String), so null, blank and "null" come back
        // unchanged; longer strings are cut to their first 20 chars.
        if (isNotEmpty(s)) {
            return s.length() > 20 ? s.substring(0, 20) : s;
        } else {
            return s;
        }
    }

    /**
     * Convert a set of entry pairs to a map
     *
     * @param <T>
     * @param valType
     * @param entries
     * @return
     */
    public static <T> Map<String, T> toMap(Class<T> valType,
                                           Object[]... entries) {
        // Each entry is a two-element array {key, value} whose key must be a String. The cast to T
        // is unchecked, so a wrong value type fails only where the value is later read.
        // LinkedHashMap keeps first-insertion order, and a repeated key replaces the value in its
        // original position. valType serves only to fix T.
        Map<String, T> r = new LinkedHashMap<String, T>();

        for (Object[] entry : entries) {
            r.put((String) entry[0], (T) entry[1]);
        }

        return r;
    }

    /**
     * Convert a set of entry pairs to a map
     *
     * @param entries
     * @return
     */
    public static Map<String, Object> toMap(Object[]... entries) {
        Map<String, Object> r = new LinkedHashMap<String, Object>();

        for (Object[] entry : entries) {
            r.put((String) entry[0], entry[1]);
        }

        return r;
    }

    /**
     * isEmptyVector
     * 
     * @param v
     * @return{@code Boolean}
     */
    public static Boolean isEmptyVector(Object v) {
        // True for anything that is not a Map, null included; any Map, even an empty one, gives
        // false.
        return !(v instanceof Map);
    }

    /**
     * isEmptyDataTable
     * 
     * @param dt
     * @return{@code Boolean}
     */
    public static Boolean isEmptyDataTable(Object dt) {
        // True for anything that is not a List, null included; an empty List gives false.
        return !(dt instanceof List);
    }

    public static Double truncateDouble(Double dbl) {
        return truncateDouble(dbl, 2);
    }

    /**
     * Cuts [dbl] to [numberofDecimals] decimals, rounding towards zero.
     */
    public static Double truncateDouble(Double dbl, int numberofDecimals) {
        if (dbl == null) {
            return null;
        } else if (dbl > 0) {
            // String.valueOf yields the short decimal text of the double, so 0.29 is cut from
            // "0.29"; new BigDecimal(0.29) would hold 0.28999... and FLOOR would give 0.28. FLOOR
            // for positives and CEILING for negatives both move toward zero: 1.239 gives 1.23 and
            // -1.239 gives -1.23.
            return new BigDecimal(String.valueOf(dbl)).setScale(numberofDecimals, RoundingMode.FLOOR).doubleValue();
        } else {
            return new BigDecimal(String.valueOf(dbl)).setScale(numberofDecimals, RoundingMode.CEILING).doubleValue();
        }
    }

    /**
     * Builds hash codes one field at a time: each step multiplies the running value by 37 and adds
     * the field's term, and the result is passed to the next call as its seed. Starting from SEED,
     * hash(23, true) is 37 * 23 + 1 = 852.
     */
    public static final class HashUtil {
        public static final int SEED = 23;

        private static final int fODD_PRIME_NUMBER = 37;

        /** booleans */
        public static int hash(int aSeed, boolean aBoolean) {
            return firstTerm(aSeed) + (aBoolean ? 1 : 0);
        }

        /** char -> int */
        public static int hash(int aSeed, char aChar) {
            return firstTerm(aSeed) + (int) aChar;
        }

        /** ints */
        public static int hash(int aSeed, int aInt) {
            return firstTerm(aSeed) + aInt;
        }

        /** longs */
        public static int hash(int aSeed, long aLong) {
            // XOR with the upper 32 bits folds both halves of the long into the int that is added.
            return firstTerm(aSeed) + (int) (aLong ^ (aLong >>> 32));
        }

        /** floats */
        public static int hash(int aSeed, float aFloat) {
            // Floats and doubles are hashed through their bit patterns via the int and long forms.
            return hash(aSeed, Float.floatToIntBits(aFloat));
        }

        /** doubles */
        public static int hash(int aSeed, double aDouble) {
            return hash(aSeed, Double.doubleToLongBits(aDouble));
        }

        /**
         * <code>aObject</code> is a possibly-null object field, and possibly an
         * array.
         * 
         * If <code>aObject</code> is an array, then each element may be a
         * primitive or a possibly-null object.
         */
        public static int hash(int aSeed, Object aObject) {
            // A null adds 0 through the int form; a non-array adds its hashCode; an array is
            // walked in order with each element folded in by this same method, so nested arrays
            // are walked too. Primitive elements come back boxed from Array.get and add their
            // wrapper's hashCode. An element that is the array itself is skipped, which stops
            // endless recursion.
            int result = aSeed;

            if (aObject == null) {
                result = hash(result, 0);
            } else if (!isArray(aObject)) {
                result = hash(result, aObject.hashCode());
            } else {
                int length = Array.getLength(aObject);

                for (int idx = 0; idx < length; ++idx) {
                    Object item = Array.get(aObject, idx);

                    if (item != aObject) {
                        result = hash(result, item);
                    }
                }
            }

            return result;
        }

        private static int firstTerm(int aSeed) {
            return fODD_PRIME_NUMBER * aSeed;
        }

        private static boolean isArray(Object aObject) {
            return aObject.getClass().isArray();
        }

    }

    /**
     * Each thread first sees false, and a value set by one thread is not seen by others.
     */
    public static class Semaphore extends ThreadLocal<Boolean> {
        @Override
        protected Boolean initialValue() {
            return false;
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. mNumber
     * becomes the intent's data URI unchanged, scheme included. The phone vibrates first; when no
     * activity handles the intent, a short "Error" toast appears.
     */
    public static void callDialer(Context mContext, String mNumber) {
        System.out.println("NIMBER::" + mNumber);
        vibratePhone(mContext);

        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        phoneIntent.setData(Uri.parse(mNumber));

        try {
            mContext.startActivity(phoneIntent);
            Log.i("Finished making a call", "");
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Targets one fixed compose activity by package and class name, so startActivity throws
     * ActivityNotFoundException where that app or class is absent; that is caught, printed and
     * shown as a short "Error" toast. The address goes both into the data URI and into
     * EXTRA_EMAIL.
     */
    public static void sendEmail(Context mContext, String email, String Subject, String message) {
        vibratePhone(mContext);

        try {

            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("plain/text");
            sendIntent.setData(Uri.parse(email));
            sendIntent.setClassName("com.google.android.gm",
                    "com.google.android.gm.ComposeActivityGmail");
            sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);

            mContext.startActivity(sendIntent);

        } catch (ActivityNotFoundException ex) {

            ex.printStackTrace();
            Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * A 20 ms pulse; the app needs the VIBRATE permission for it.
     */
    public static void vibratePhone(Context mContext) {
        Vibrator vi = (Vibrator) mContext
                .getSystemService(Context.VIBRATOR_SERVICE);
        vi.vibrate(20);
    }

    /**
     * Checks the trimmed number's length (5 to 10) and, when a code is present, its untrimmed
     * length (at most 4), then joins code and number and tests the same patterns as
     * validatePhoneNumberWithCode. Example: "+91" and "1234567890" join to "+911234567890", which
     * matches the leading "+" and 9 to 13 digits pattern.
     */
    public static boolean validatePhoneNumber(String phoneCode, String phoneNo) {
        if (phoneNo.trim().length() > 10 || phoneNo.trim().length() < 5)
            return false;
        else if (Utils.isNotEmpty(phoneCode) && phoneCode.length() > 4)
            return false;
        String phoneCodeTrim = phoneCode.trim();
        String phoneNoTrim = phoneNo.trim();
        if (Utils.isNotEmpty(phoneCodeTrim) && phoneCodeTrim.length() > 0)
            phoneNoTrim = phoneCodeTrim + phoneNoTrim;
        if (phoneNoTrim.matches("\\d{9,13}"))
            return true;
        else if (phoneNoTrim.matches("[\\+\\s]\\d{9,13}"))
            return true;
        else if (phoneNoTrim.matches("\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}"))
            return true;
        else if (phoneNoTrim.matches("\\d{3}-\\d{3}-\\d{4}\\s(x|(ext))\\d{3,5}"))
            return true;
        else if (phoneNoTrim.matches("\\(\\d{3}\\)-\\d{3}-\\d{4}"))
            return true;
        return false;

    }

    /**
     * Only trims; the patterns alone set the length, so plain numbers of 9 to 13 digits pass.
     */
    public static boolean validatePhoneNumberWithCode(String phoneNo) {
        String phoneNoTrim = phoneNo.trim();
        // validate phone numbers of format "1234567890"

        if (phoneNoTrim.matches("\\d{9,13}"))
            return true;
            // validating phone number with a leading + or space
        else if (phoneNoTrim.matches("[\\+\\s]\\d{9,13}"))
            return true;
            // validating phone number with -, . or spaces
        else if (phoneNoTrim.matches("\\d{3}[-\\.\\s]\\d{3}[-\\.\\s]\\d{4}"))
            return true;
            // validating phone number with extension length from 3 to 5
        else if (phoneNoTrim.matches("\\d{3}-\\d{3}-\\d{4}\\s(x|(ext))\\d{3,5}"))
            return true;
            // validating phone number where area code is in braces ()
        else if (phoneNoTrim.matches("\\(\\d{3}\\)-\\d{3}-\\d{4}"))
            return true;

        // return false if nothing matches the input
        return false;

    }

    /**
     * Only MEDIA_MOUNTED counts, so storage mounted read-only gives false.
     */
    public static boolean checkSDCARDPresent() {
        Boolean isSDPresent = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        return isSDPresent;

    }

    /**
     * nextInt(3001) yields 0 to 3000, so the result lies in 1000 to 4000 with both ends included;
     * a new Random is made per call.
     */
    public static int GetRandomNo() {
        Random generator = new Random();
        int min = 1000;
        int max = 4000;
        int num = generator.nextInt(max - min + 1) + min;
        return num;
    }

    /**
     * Compute the moneyfield value when the user inputs the value in moneyAmt
     * and moneyAmtType in the followin manner (moneyAmt * moneyAmtType). Also
     * computes the moneyfield value when the user inputs the value in moneyAmt
     * only.
     *
     * @param moneyAmt
     * @param moneyAmtType
     * @return
     */
    public static String computeMoneyField(Double moneyAmt, Double moneyAmtType) {

        String actualAmt = null;

        // A NaN amount gives ""; a null amount or type throws NullPointerException on unboxing.
        if (Double.isNaN(moneyAmt))
            return "";
        else {
            // The product is rounded to a whole number and spelled: 5 with moneyAmtType 1000 gives
            // "Rupees Five Thousand".
            actualAmt = convert(Math.round(moneyAmt * moneyAmtType));
            // "Rupees" alone means the product was 0 or less, or had too many digits. In that
            // case, fall back to the plain amount and add a unit hint based on moneyAmtType. Each
            // unit spans two digits after /1000: 1000 gives "Thousand !" and 100000 "Lakhs !".
            if (actualAmt.equalsIgnoreCase("Rupees")) {
                actualAmt = convert(Math.round(moneyAmt));

                if (moneyAmtType >= 1000) {
                    // Amnt is above Thousand
                    int val = Utils.numberCount(Math.round(moneyAmtType) / 1000);
                    // 10000000 divided by 1000 has 5 digits, so index (5 - 1) / 2 = 2 picks
                    // "Crores !"; 6 or more digits take the else branch.
                    if (val < Utils.currArr.length) {
                        actualAmt = actualAmt + " "
                                + Utils.currArr[(val - 1) / 2]
                                + " (kindly verify)";
                    } else {
                        // The warning is appended right after the spelled amount, with no space.
                        actualAmt = actualAmt
                                + "kindly verify the entered amount";
                    }
                }

                // Still bare "Rupees" means the plain amount could not be spelled and no unit hint
                // was added, so "" is returned.
                if (actualAmt.equalsIgnoreCase("Rupees")) {
                    actualAmt = "";
                }
            }
            return actualAmt;
        }

    }

    public static boolean isEmailValid(String emailId) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = emailId;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    public static boolean chkisNumeric(String str) {
        // Unlike isNumeric there is no isEmpty check: "" and "null" fail only because parseDouble
        // rejects them, surrounding whitespace is accepted, "NaN" and "Infinity" count as numeric,
        // and null throws NullPointerException, which is not caught.
        boolean isNumericOrNot = true;
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException nfe) {
            isNumericOrNot = false;
        }
        return isNumericOrNot;
    }

    /**** Method for Setting the Height of the ListView dynamically. **** 
     * Hack to fix the issue of not showing all the items of the ListView 
     * * when placed inside a ScrollView  ****/
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // Without an adapter there is nothing to measure and the height stays as it was.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            
            return;
        }

        // Each row is measured with an UNSPECIFIED spec built from the list's current width, and
        // its measured height is added to the total.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as convertView, so the adapter may reuse one
            // view for every measurement.
            view = listAdapter.getView(i, view, listView);
            // Layout params are set on the first row only; a reused view keeps them for later
            // rows.
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: 5 rows of 40 px with 1 px dividers give 200
        // + 4 = 204 px. getLayoutParams must be non-null, which holds once the list sits in a
        // parent.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        // requestLayout makes the new height apply on the next layout pass.
        listView.requestLayout();
    }

    /**
     * Commas are stripped before parsing. The selected label picks the multiplier by substring,
     * tested in order: a label containing "L" multiplies by 100000, "Crore" by 10000000, "Thou" by
     * 1000, anything else by 1. Example: "2.5" with a label containing "L" gives 250000.0. The
     * tests are case-sensitive.
     */
    public static double convertUnitsToVal(Spinner spinnerPrice, String value) {
        double iValue_in_Thousand;
        double Value = Double.parseDouble(value.replace(",", ""));
        if (spinnerPrice.getSelectedItem().toString().contains("L")) {
            iValue_in_Thousand = Value * 100000;
        } else if (spinnerPrice.getSelectedItem().toString().contains("Crore")) {
            iValue_in_Thousand = Value * 10000000;
        } else if (spinnerPrice.getSelectedItem().toString().contains("Thou")) {
            iValue_in_Thousand = Value * 1000;
        } else {
            iValue_in_Thousand = Value;
        }
        return iValue_in_Thousand;
    }

    public static String getCurrentDateAndTime() {
        // Uses the default time zone; the 14-digit text sorts in time order.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = sdf.format(new Date());
        return currentDateandTime;
    }

    public static String getCurrentTime(String mFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(mFormat);
        String currentDateandTime = sdf.format(new Date());
        return currentDateandTime;
    }

    public static Timestamp getCurrentDateAndTimeInTimeStamp() {
        Timestamp timeCurr = null;

        // Formatting and then parsing back drops the milliseconds, so the Timestamp sits on a
        // whole second; on a parse failure null is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = sdf.format(new Date());
        Date current;
        try {
            current = sdf.parse(currentDateandTime);
            timeCurr = new Timestamp(current.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeCurr;

    }

    public static Date convertStringToDate(String mDate) {
        // Expects "yyyy-MM-dd HH:mm:ss"; a parse failure is printed and null returned, as in the
        // two-argument form. SimpleDateFormat is lenient by default, so out-of-range fields roll
        // over instead of failing.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateInString = mDate;
        Date date = null;
        try {
            date = formatter.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date convertStringToDate(String mDate, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateInString = mDate;
        Date date = null;
        try {
            date = formatter.parse(dateInString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Returns the first launcher activity whose package equals this app's, ignoring case, or null
     * when none is found.
     */
    private static String getLauncherClassName(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo resolveInfo : resolveInfos) {
            String pkgName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (pkgName.equalsIgnoreCase(context.getPackageName())) {
                String className = resolveInfo.activityInfo.name;
                return className;
            }
        }

        return null;
    }

    public static void showToast(Context mContext, String strMessage) {
        Toast.makeText(mContext, strMessage, Toast.LENGTH_SHORT).show();
    }

    public static void showSnakBar(View v, String strMessage) {
        Snackbar.make(v, strMessage, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnakBar(View v, String strMessage, int duration) {
        Snackbar.make(v, strMessage, duration).show();
    }

    /**
     * Collects each <Attribute> element anywhere in the document into a map: the key is the value
     * of the attribute at index 0 of its attribute map, and the value is the node value of its
     * first child, or "" when it has none. A later element with the same key overwrites the
     * earlier value. Any exception, from a parse error to an element without attributes, is
     * printed and ends the walk, returning the entries gathered so far.
     */
    public static HashMap<String, String> parseXMLData(String xml) {


        HashMap<String, String> XmlData = new HashMap<String, String>();

        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // refuse DOCTYPE declarations so no external entities get resolved
            try {
                dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            // Entity references stay as nodes instead of being expanded into text.
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new StringReader(xml)));
            Element element = doc.getDocumentElement();
            // normalize merges adjacent text nodes, so an element's first child holds its whole
            // text when no markup interrupts it.
            element.normalize();

            NodeList nList = doc.getElementsByTagName("Attribute");
            for (int i = 0; i < nList.getLength(); i++) {
                Node node = nList.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element element2 = (Element) node;
                    String key = element2.getAttributes().item(0).getNodeValue();
                    String value;
                    // isNotEmpty on a Node goes through isEmpty(Object), which only checks for
                    // null.
                    if (Utils.isNotEmpty(element2.getChildNodes().item(0))) {
                        value = element2.getChildNodes().item(0).getNodeValue();
                    } else {
                        value = "";
                    }
                    XmlData.put(key, value);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return XmlData;
    }

    /**
     * Walks the installed applications and compares package names exactly, stopping at the first
     * match.
     */
    public static boolean isAgentsearchPresent(String pkgName, Context mContext) {
        PackageManager pm = mContext.getPackageManager();

        boolean found = false;
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (ApplicationInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(pkgName)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Opens the store listing through the market scheme; with no app to handle it, startActivity
     * throws ActivityNotFoundException, which is not caught here.
     */
    public static void openInstallLinkOnGooglePlay(String pkgName, Context mContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + pkgName));
        mContext.startActivity(intent);
    }

    /**
     * getLaunchIntentForPackage returns null for a package that is absent or has no launch entry,
     * and startActivity then fails; isAgentsearchPresent tests installation for the same package
     * name.
     */
    public static void openAgentSearch(String pkgName, Context mContext) {
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(pkgName);
        mContext.startActivity(launchIntent);
    }

    /**
     * Case-insensitive; returns 0 when nothing matches, the same value as a match at index 0.
     */
    public static int getPositionForMatchingString(List<String> arrString, String matchStr) {
        for (int pos = 0; pos < arrString.size(); pos++) {
            if (arrString.get(pos).equalsIgnoreCase(matchStr)) {
                return pos;
            }
        }
        return 0;
    }

    /**
     * Formats and reparses now, which drops the milliseconds, then moves back whole 24-hour spans;
     * a negative days moves forward, and across a daylight-saving change the clock time can differ
     * by an hour. days * 24 * 3600 is int arithmetic before the long multiply, which stays in
     * range up to about 24,855 days.
     */
    public static String getDateOnDemand(int days) {
        String currDate = getCurrentTime("yyyy-MM-dd HH:mm:ss");
        Date d = convertStringToDate(currDate);
        Date dateBefore = new Date(d.getTime() - days * 24 * 3600 * 1000l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String demandedDay = sdf.format(dateBefore);
        return demandedDay;
    }

    public static SimpleDateFormat getDateFormat(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf;
    }

    /* Return a new set containing elements that are duplicated in listContainingDuplicates. */
    public static Set<String> findDuplicates(List<String> listContainingDuplicates) {
        // seen.add returns false on a repeat, so each value seen twice or more lands in the result
        // once: [a, b, a, a] gives {a}. A null element is handled like any other value.
        final Set<String> setToReturn = new HashSet<String>();
        final Set<String> seen = new HashSet<String>();
        for (String item : listContainingDuplicates) {
            if (!seen.add(item)) {
                setToReturn.add(item);
            }
        }
        return setToReturn;
    }


    public static double round(double value, int places) {
        // Negative places throw IllegalArgumentException. new BigDecimal(value) holds the double's
        // exact binary value and HALF_UP rounds it: 1.25 is exact in binary, so round(1.25, 1)
        // gives 1.3.
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public static StringBuilder getFormattedAreaRangeFromSizes(String sizes) {
        /* comma separated "Sq Ft" sizes are parsed, sorted ascending and joined again */
        StringBuilder formattedRange = new StringBuilder();
        // isNotEmpty sends the String to isEmpty(String), so null, blank or "null" give an empty
        // builder; text without a comma is returned unchanged.
        if (Utils.isNotEmpty(sizes)) {
            if (sizes.contains(",")) {
                String[] tempStr = sizes.split(",");
                double[] areaInDouble = new double[tempStr.length];
                for (int i = 0; i < tempStr.length; i++) {
                    String s = tempStr[i];
                    // A piece without "Sq Ft" keeps 0.0 and sorts first as "0". Example: "1200 Sq
                    // Ft,800 Sq Ft" becomes [1200.0, 800.0], sorts to [800.0, 1200.0] and prints
                    // "800 ,1200Sq Ft" with the unit joined to the last number. A piece with "Sq
                    // Ft" must parse once the unit is removed, or NumberFormatException is thrown.
                    if (tempStr[i].contains("Sq Ft")) {
                        areaInDouble[i] = Double.parseDouble(tempStr[i].replace("Sq Ft", "").trim());
                    }
                }
                Arrays.sort(areaInDouble);
                for (int i = 0; i < areaInDouble.length; i++) {
                    Double dbl = areaInDouble[i];
                    String temp = dbl.toString().trim();
                    // Only a whole number ends in ".0", such as 10.0; 10.05 is kept.
                    if (temp.endsWith(".0")) {
                        temp = temp.replace(".0", "").trim();
                    }
                    formattedRange.append(temp);
                    if (i < areaInDouble.length - 1) {
                        formattedRange.append(" ,");
                    }
                    if (i == areaInDouble.length - 1) {
                        formattedRange.append("Sq Ft");
                    }
                }
            } else{
                formattedRange.append(sizes);
            }
        }

        return formattedRange;
    }


    /**
     * isNotEmpty skips null, blank and "null" parts, so a last name alone comes back with a
     * leading space.
     */
    public static String getFormattedFullName(String firstName, String lastName) {
        StringBuilder formattedName = new StringBuilder();
        if (isNotEmpty(firstName)) {
            formattedName.append(firstName);
        }
        if (Utils.isNotEmpty(lastName)) {
            formattedName.append(" " + lastName);
        }
        return formattedName.toString();
    }

    /**
     * Buckets the time since mDate: under a minute reads "1 min", then minutes, hours, days below
     * 7, weeks below 30 days rounded up, months below 365 days, then whole years, followed by "
     * ago". A null date gives "". Example: 10 days gives ceil(10 / 7) = 2, "2 wk ago".
     */
    public static String getFormattedRegistrationDate(Date mDate) {
        String dateStr = "";
        if (isNotEmpty(mDate)) {
            Date dt = mDate;
            Date currDate = new Date();

            long dateDiff = currDate.getTime() - dt.getTime();
            // A future date gives a negative difference, which lands in this first bucket and
            // reads "1 min ago".
            if (TimeUnit.MILLISECONDS.toSeconds(dateDiff) < 60) {
                dateStr = "1 min";
            } else if (TimeUnit.MILLISECONDS.toMinutes(dateDiff) < 60) {
                long minutes = TimeUnit.MILLISECONDS.toMinutes(dateDiff);
                if (minutes == 1) {
                    dateStr = minutes + " min";
                } else {
                    dateStr = minutes + " min";
                }
            } else if (TimeUnit.MILLISECONDS.toHours(dateDiff) < 24) {
                long hours = TimeUnit.MILLISECONDS.toHours(dateDiff);
                if (hours == 1) {
                    dateStr = hours + " hr";
                } else {
                    dateStr = hours + " hr";
                }
            } else if (TimeUnit.MILLISECONDS.toDays(dateDiff) < 7) {
                long days = TimeUnit.MILLISECONDS.toDays(dateDiff);
                if (days == 1) {
                    dateStr = days + " d";
                } else {
                    dateStr = days + " d";
                }
            } else if (TimeUnit.MILLISECONDS.toDays(dateDiff) < 30) {
                long days = TimeUnit.MILLISECONDS.toDays(dateDiff);
                dateStr = (int) Math.ceil((days / 7.0)) + " wk";
            } else if (TimeUnit.MILLISECONDS.toDays(dateDiff) < 365) {
                long days = TimeUnit.MILLISECONDS.toDays(dateDiff);
                // From 60 days on, months round up, and below that they round down: 45 days gives
                // floor(1.5) = 1, "1 m", and 75 days gives ceil(2.5) = 3, "3 m".
                if ((days - 30) > 29) {
                    dateStr = (int) Math.ceil((days / 30.0)) + " m";
                } else {
                    dateStr = (int) Math.floor((days / 30.0)) + " m";
                }
            } else {
                long days = TimeUnit.MILLISECONDS.toDays(dateDiff);
                dateStr = (int) Math.floor((days / 365.0)) + " yr";
            }
        }
        // A reference comparison: dateStr still holds the same "" literal only when no bucket ran,
        // since each bucket assigns a different string.
        if (dateStr != "") {
            dateStr = dateStr + " ago";
        }
        return dateStr;
    }

    public static String getDateOnDemandFormat(Date mDate, String mFormat) {
        String dateStr = "";
        // A null date or one at time 0 gives "".
        if (Utils.isNotEmpty(mDate) && mDate.getTime() != 0) {
            SimpleDateFormat formatter = new SimpleDateFormat(mFormat);
            dateStr = formatter.format(mDate);
        }
        return dateStr;
    }

    public static String getCurrentDateAndTimeInString() {

        // Returns the same 14-digit now text as getCurrentDateAndTime, read through Calendar.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
        Date current;
        Timestamp timeCurr = null;
        try {
            current = sdf.parse(currentDateandTime);
            timeCurr = new Timestamp(current.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentDateandTime;
    }

    /**
     * Reads the 14-digit yyyyMMddHHmmss form and writes day, short month name, year and 12-hour
     * time with an AM/PM marker in the default locale; any failure is printed and "" returned.
     */
    public static String getDisplayDate(String updDate) {
        String dateStr = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date current = sdf.parse(updDate);
            SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy hh:mm aa");
            dateStr = df.format(current);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateStr;
    }

    /**
     * Takes a 0-based month as Calendar.MONTH holds it, so 0 gives "Jan" and 11 "Dec"; any other
     * value gives "".
     */
    public static String getMonthName(int month) {
        String monthName = "";
        switch (month + 1) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }

        return monthName;
    }

    /**
     * Same buckets as getFormattedRegistrationDate, reading the date from the 14-digit
     * yyyyMMddHHmmss form; any failure returns null, not "".
     */
    public static String getFormattedDisplayDate(String updDate) {
        String dateStr = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date current = sdf.parse(updDate);
            Timestamp time = new Timestamp(current.getTime());
            if (Utils.isNotEmpty(time)) {
                Date dt = time;
                Date currDate = new Date();

                long dateDiff = currDate.getTime() - dt.getTime();
                if (TimeUnit.MILLISECONDS.toSeconds(dateDiff) < 60) {
                    dateStr = "1 min";
                } else if (TimeUnit.MILLISECONDS.toMinutes(dateDiff) < 60) {
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(dateDiff);
                    if (minutes == 1) {
                        dateStr = minutes + " min";
                    } else {
                        dateStr = minutes + " min";
                    }
                } else if (TimeUnit.MILLISECONDS.toHours(dateDiff) < 24) {
                    long hours = TimeUnit.MILLISECONDS.toHours(dateDiff);
                    if (hours == 1) {
                        dateStr = hours + " hr";
                    } else {
                        dateStr = hours + " hr";
                    }
                } else if (TimeUnit.MILLISECONDS.toDays(dateDiff) < 7) {
                    long days = TimeUnit.MILLISECONDS.toDays(dateDiff);
                    if (days == 1) {
                        dateStr = days + " d";
                    } else {
                        dateStr = days + " d";
                    }
                } else if (TimeUnit.MILLISECONDS.toDays(dateDiff) < 30) {
                    long days = TimeUnit.MILLISECONDS.toDays(dateDiff);
                    dateStr = (int) Math.ceil((days / 7.0)) + " wk";
                } else if (TimeUnit.MILLISECONDS.toDays(dateDiff) < 365) {
                    long days = TimeUnit.MILLISECONDS.toDays(dateDiff);
                    if ((days - 30) > 29) {
                        dateStr = (int) Math.ceil((days / 30.0)) + " m";
                    } else {
                        dateStr = (int) Math.floor((days / 30.0)) + " m";
                    }
                } else {
                    long days = TimeUnit.MILLISECONDS.toDays(dateDiff);
                    dateStr = (int) Math.floor((days / 365.0)) + " yr";
                }

            }
            if (dateStr != "") {
                dateStr = dateStr + " ago";
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            dateStr = null;
        }
        return dateStr;
    }



    /**
     * Schedules the daily verse alarm at the hour and minute stored as strings in the "MyPref"
     * preferences, defaulting to 6 and 30; stored text that is not an integer throws
     * NumberFormatException. If that time today is not after now, the first trigger moves to
     * tomorrow, and the alarm then repeats about once a day.
     */
    public static void RegisterAlarmBroadcast(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        int hour = Integer.parseInt(preferences.getString("VerseHour", "6"));
        int min = Integer.parseInt(preferences.getString("VerseMin", "30"));

        Calendar calNow = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        if (calendar.compareTo(calNow) <= 0) {
            //Today Set time passed, count to tomorrow
            calendar.add(Calendar.DATE, 1);
        }
        // Seconds are zeroed after the comparison, so the trigger falls on the minute;
        // milliseconds keep their current value.
        calendar.set(Calendar.SECOND, 0);

        // Cancelling first removes any earlier alarm and disables the receiver; enabling comes
        // after, since the reverse order would leave the receiver disabled.
        cancelReminderDailyVerse(context);

        ComponentName receiver = new ComponentName(context, DailyAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);


        Intent myIntent = new Intent(context.getApplicationContext(), DailyAlarmReceiver.class);
        // The request code and target class must match cancelReminderDailyVerse, so the cancel
        // finds this same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), Utils.DAILY_REMINDER_REQUEST_CODE, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP fires on wall-clock time and wakes the device; setInexactRepeating lets the
        // system shift each delivery to batch alarms.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
    /**
     * Disabling the receiver stops it from getting broadcasts until RegisterAlarmBroadcast enables
     * it again. The PendingIntent is rebuilt with the same receiver class and request code, so it
     * matches the scheduled one, and both the alarm and the PendingIntent are cancelled.
     */
    public static void cancelReminderDailyVerse(Context context) {
        ComponentName receiver = new ComponentName(context, DailyAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, DailyAlarmReceiver.class);
        // With FLAG_UPDATE_CURRENT, getBroadcast returns the existing PendingIntent or makes a new
        // one, which is then cancelled straight away.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Utils.DAILY_REMINDER_REQUEST_CODE, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    /**
     * Same flow as RegisterAlarmBroadcast for the prayer alarm, with defaults 20 and "00", which
     * parses as 0.
     */
    public static void RegisterAlarmBroadcastForPrayer(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        int hour = Integer.parseInt(preferences.getString("PrayerHour", "20"));
        int min = Integer.parseInt(preferences.getString("PrayerMin", "00"));

        Calendar calNow = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        if (calendar.compareTo(calNow) <= 0) {
            //Today Set time passed, count to tomorrow
            calendar.add(Calendar.DATE, 1);
        }
        calendar.set(Calendar.SECOND, 0);

        // Cancel and disable happen before enabling, so the receiver ends up enabled.
        cancelReminderForPrayers(context);

        ComponentName receiver = new ComponentName(context, PrayerRemiderAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);


        Intent myIntent = new Intent(context.getApplicationContext(), PrayerRemiderAlarmReceiver.class);
        // PRAYER_REMINDER_REQUEST_CODE keeps the prayer alarm separate from the verse alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.getApplicationContext(), Utils.PRAYER_REMINDER_REQUEST_CODE, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Mirror of cancelReminderDailyVerse for the prayer receiver and its request code.
     */
    public static void cancelReminderForPrayers(Context context) {
        ComponentName receiver = new ComponentName(context, PrayerRemiderAlarmReceiver.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        Intent intent1 = new Intent(context, PrayerRemiderAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Utils.PRAYER_REMINDER_REQUEST_CODE, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        pendingIntent.cancel();
    }
    /**
     * Two callbacks for an implementer; the second receives a String result.
     */
    public interface PostClientTaskListener {
        public void onPreExecuteConcluded();
        public void onPostExecuteConcluded(String result);
    }

}

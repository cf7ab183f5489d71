/*
 * Converts Chinese text to toneless lowercase pinyin with pinyin4j and derives an uppercase
 * first-letter index key from the result. getInitial loads a polyphonic dictionary from assets
 * into a static map on first use and passes it to toPinyinWithHint, which uses it to choose the
 * first character's reading. toPinyin and toPinyinWithHint share one static buffer, so each call
 * clears what the previous call built.
 */
package app.common;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinHelper {
   /**
    * Maps a reading to the words in which a first character takes that reading. Emptiness decides
    * whether to load it.
    */
   private static Map<String, List<String>> duoyinziDict = new HashMap<>();
   public static StringBuffer buffer = new StringBuffer();

    public static String getInitial(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // The map is only ever empty before loading, unless the asset had no usable lines, in
        // which case it is reread on every call.
        if (duoyinziDict.size() == 0) {
            loadDuoyinziDict(context);
        }
        // The pinyin result is empty when every character failed conversion. That gives "#".
        String pinyin = PinyinHelper.toPinyinWithHint(duoyinziDict, value).toUpperCase();
        if (pinyin.isEmpty()) {
            return "#";
        }
        char first = pinyin.charAt(0);
        // Anything outside A to Z goes into the "#" bucket. For example, "3D" gives "#", and "张三"
        // becomes "ZHANGSAN" and gives "Z".
        boolean notLetter = first > 'Z' || first < 'A';
        if (notLetter) {
            return "#";
        } else {
            return String.valueOf(first);
        }
    }

   public static String toPinyin(String source) {
    // Clearing the buffer makes the result hold only this call's text.
    buffer.setLength(0);
    char[] chars = source.toCharArray();
    HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
    format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
    format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    for (int i = 0; i < chars.length; i++) {
        // Characters above code 128 go to pinyin4j, and ASCII passes through unchanged. If there
        // is no reading, indexing [0] throws, the exception is printed, and the character is
        // dropped.
        if (chars[i] > 128) {
            try {
                buffer.append(net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(chars[i], format)[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            buffer.append(chars[i]);
        }
    }
    return buffer.toString();
   }

   public static String toPinyinWithHint(Map<String, List<String>> hint, String source) {
      buffer.setLength(0);
      char[] chars = source.toCharArray();
      HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
      format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
      format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
      for (int i = 0; i < chars.length; i++) {
         if (chars[i] > 128) {
            try {
               String[] pys = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
               // Only the first character consults the hint, and only when it has several
               // readings. Every other character takes the first reading.
               if (i == 0 && hint != null && hint.size() != 0) {
                  if (pys.length > 1) {
                     String prefer = "";
                     // Readings are tried in order, and the first one whose word list contains the
                     // whole source exactly is chosen. For example, with readings [zhong, chong]
                     // and the entry chong → [重庆], source "重庆" yields chong, but "重庆市" matches
                     // nothing and falls back to zhong.
                     for (String py : pys) {
                        if (!TextUtils.isEmpty(prefer)) break;
                        List<String> strList = hint.get(py);
                        if (strList != null && strList.size() != 0) {
                           for (int j = 0; j < strList.size(); j++) {
                              if (strList.get(j).equals(source)) {
                                 prefer = py;
                                 break;
                              }
                           }
                        }
                     }
                     buffer.append(TextUtils.isEmpty(prefer) ? pys[0] : prefer);
                  } else {
                     buffer.append(pys[0]);
                  }
               } else {
                  buffer.append(pys[0]);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } else {
            buffer.append(chars[i]);
         }
      }
      return buffer.toString();
   }
   
   /**
    * Sends every character to pinyin4j and builds the result in a local buffer rather than the
    * shared one. Characters without a reading (null) are kept, so "A李" gives "Ali".
    */
   public static String toPinyinDefault(String source) {
      StringBuffer pinyinName = new StringBuffer();
      char[] nameChar = source.toCharArray();
      for (int i = 0; i < nameChar.length; i++) {
         try {
            String[] resultStr = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(nameChar[i], createDefaultFormat());
            if (resultStr == null) {
               pinyinName.append(nameChar[i]);
            } else {
               pinyinName.append(resultStr[0]);
            }
         } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
            badHanyuPinyinOutputFormatCombination.printStackTrace();
         }
      }
      return pinyinName.toString();
   }
   
   /**
    * Uses toneless lowercase output but writes ü as the Unicode character, whereas the two
    * buffer-based converters keep the library's default ü spelling.
    */
   public static HanyuPinyinOutputFormat createDefaultFormat() {
      HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
      format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
      format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
      format.setVCharType(HanyuPinyinVCharType.WITH_U_UNICODE);
      return format;
   }
   
   /**
    * Splits each line of duoyinzi_dic.txt on "#" into a reading and a space-separated word list.
    * For example, "chong#重庆 重阳" maps chong to [重庆, 重阳], and a repeated key overwrites the earlier
    * line.
    */
   private static void loadDuoyinziDict(Context context) {
      AssetManager amanager = context.getAssets();
      InputStream inputStream = null;
      try {
         inputStream = amanager.open("duoyinzi_dic.txt");
      } catch (IOException e) {
         e.printStackTrace();
      }
      BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
      try {
         String info;
         while ((info = reader.readLine()) != null) {
            String[] arrs = info.split("#");
            String key = arrs[0];
            String value = arrs[1];
            if (value != null) {
               List<String> valueList = Arrays.asList(value.split(" "));
               duoyinziDict.put(key, valueList);
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         try {
            reader.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }

}

/*
 * Accepts only a string of exactly eleven digits; null or empty input gives false.
 */
package app.common;

import android.text.TextUtils;

/**
 * 校验手机号是否符合格式
 *
 */
public class PhoneNumberValidator {
   public static boolean isValidPhoneNumber(String mobile) {
      if (TextUtils.isEmpty(mobile)) return false;
      String check = "^\\d{11}$";
      return mobile.matches(check);
   }
}

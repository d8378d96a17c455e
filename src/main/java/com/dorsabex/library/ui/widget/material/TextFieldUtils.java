/*
 * Supplies materialedittext RegexpValidators for phone numbers, passwords and four-digit check
 * codes, each pairing a Chinese error message with its pattern. getInstance lazily creates one
 * shared instance, and each validator call returns a new object.
 */
package com.dorsabex.library.ui.widget.material;

import com.rengwuxian.materialedittext.validation.RegexpValidator;

public class TextFieldUtils {

    final String PHONE_ERROR = "请输入正确格式的手机号码";
    /**
     * The pattern is a three-character prefix from the 13, 15, 17 and 18 groups, then \d{8}. For
     * example, 13812345678 matches as 138 plus 12345678.
     */
    final String PHONE_REGEX = "(^((13[0-9])|(15[^4,\\D])|(18[0,1,2,3,5-9])|17[0-9])\\d{8}$)";
    final String PASSWORD_ERROR = "请输入正确格式的密码";
    final String PASSWORD_REGEX = ".{6,20}";
    final String CHECKCODE_ERROR = "请输入4位有效验证码";
    final String CHECKCODE_REGEX = "\\d{4}";
    static TextFieldUtils utils;

    public TextFieldUtils() {
    }

    public static TextFieldUtils getInstance() {
        if (utils == null) {
            utils = new TextFieldUtils();
        }
        return utils;
    }

    public RegexpValidator phoneValidator() {
        return new RegexpValidator(PHONE_ERROR, PHONE_REGEX);
    }

    public RegexpValidator passwordValidator() {
        return new RegexpValidator(PASSWORD_ERROR, PASSWORD_REGEX);
    }

    public RegexpValidator checkCodeValidator() {
        return new RegexpValidator(CHECKCODE_ERROR, CHECKCODE_REGEX);
    }

}

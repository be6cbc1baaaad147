package com.brivolix.yizhan.global;

/**
 * App-wide constants; both patterns accept only ASCII letters and digits.
 */
public class Constants {
    public static final String OfficialWebsite = "https://official-site.example/s/home";
    //softid
    public static final String SoftId = "1";

    //用户名正则，8到16位（字母，数字）
    public static final String REGEX_ACCOUNT = "[A-Za-z0-9]{8,16}";

    //密码以6-18位数字或字母
    public static final String REGEX_PWD = "[a-zA-Z0-9]{6,18}";
}

/*
 * Static, stateless input checks: a password rule that counts character classes, an 11-digit
 * mobile number pattern, and a linear scan of installed packages for a given package name.
 */
package com.example.yuduo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * 验证密码:
     * 数字、小写字母、大写字母、特殊字符中至少包含三类才符合规则
     *
     * @param password 密码
     */
    public static boolean checkPSWTwo(String password) {
        Pattern p_digit = Pattern.compile("\\d");  //数字
        Matcher m_digit = p_digit.matcher(password);
        boolean b_digit = m_digit.find(); //是否包含数字
        Pattern p_lower = Pattern.compile("[a-z]");  //小写字母
        Matcher m_lower = p_lower.matcher(password);
        boolean b_lower = m_lower.find(); //是否包含小写字母
        Pattern p_upper = Pattern.compile("[A-Z]");  //大写字母
        Matcher m_upper = p_upper.matcher(password);
        boolean b_upper = m_upper.find();
        int i = 0;
        char s = 0;
        boolean b_char = false; //是否包含特殊字符
        // Special characters are the printable ASCII punctuation ranges 33-47, 58-64, 91-96 and
        // 123-126. A space (32) and non-ASCII characters count toward no class.
        for (i = 0; i < password.length(); i++) {
            s = password.substring(i, i + 1).charAt(0);
            if ((s >= 33 && s <= 47) || (s >= 58 && s <= 64) || (s >= 91 && s <= 96) || (s >= 123 && s <= 126)) {
                b_char = true;
                break;
            }
        }
        int classCount = 0;
        if (b_digit) {
            classCount++;
        }
        if (b_lower) {
            classCount++;
        }
        if (b_upper) {
            classCount++;
        }
        if (b_char) {
            classCount++;
        }

        // At least three of the four classes are needed. "abc123" has lower case and digits only,
        // so it scores 2 and fails; "abc12!" scores 3 and passes; an empty password scores 0.
        if (classCount >= 3) {
            return true;
        }
        return false;
    }

    /**
     * 验证手机号码
     */
    public static boolean isMobile(String mobile) {
        // Requires exactly 11 digits, starting with 1 and with a second digit from 3 to 9. So
        // 13812345678 matches, while 12812345678 and any 10-digit number do not.
        String regExp = "^[1][3-9][0-9]{9}$";
        // 编译正则表达式
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * 判断应用是否已经安装
     *
     * @param context     上下文对象
     * @param packageName 应用包名
     * @return 是否安装。
     */
    public static boolean checkApkExist(Context context, String packageName) {
        boolean bIsExist;
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        bIsExist= false;
        for (int i = 0; i < pinfo.size(); i++) {
            System.out.println(pinfo.get(i).packageName);
            if (packageName.equals(pinfo.get(i).packageName)) {
                bIsExist = true;
                break;
            }
        }
        return bIsExist;
    }
}

package com.talvelor.yunxiaohao.receive;

import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.Toast;

import com.talvelor.yunxiaohao.utils.VerificationCodeUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// SMSReceiver is a BroadcastReceiver that listens for SMS messages and extracts relevant information.
public class SMSReceiver extends BroadcastReceiver {


    /**
     * Extracts the verification code from a given message and passes it on for handling.
     *
     * @param context The context in which the method is called.
     * @param message The message from which to extract the verification code.
     */
    private void extractVerificationCode(Context context, String message) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 定义正则表达式，用于匹配 4 位和 6 位数字
        Pattern pattern6 = Pattern.compile("(\\d{6})");
        Pattern pattern4 = Pattern.compile("(\\d{4})");

        Matcher matcher6 = pattern6.matcher(message);
        Matcher matcher4 = pattern4.matcher(message);

        // The six-digit pattern is tried first because the four-digit pattern would also match the
        // first four digits of a six-digit code. Neither pattern checks word boundaries, so a
        // longer digit run yields its first six digits.
        if (matcher6.find()) {
            String verificationCode = matcher6.group(0);
            VerificationCodeUtil.handleVerificationCode(verificationCode);
        } else if (matcher4.find()) {
            String verificationCode = matcher4.group(0);
            VerificationCodeUtil.handleVerificationCode(verificationCode);
        } else {
            // This toast is shown once for each matching part that holds no four- or six-digit
            // run.
            Toast.makeText(context, "未检测到验证码", Toast.LENGTH_SHORT).show();
            Log.d(">>>>>>", "onReceive: 未检测到验证码");
        }


    }

    /**
     * 处理接收到的短信的 PDUs 并提取可能的验证码。
     *
     * @param context The context in which the method is called.
     * @param intent  The intent containing the received message details.
     */
    private void processSmsPdus(Context context, Intent intent) {
        // This assumes the intent carries extras with a "pdus" array. Without it, this line
        // throws.
        Object[] pdusObjects = (Object[]) intent.getExtras().get("pdus");
        // Each PDU is decoded and checked on its own. A long SMS split across several PDUs is
        // examined part by part, so the keyword and the code must appear in the same part.
        for (Object pdus : pdusObjects) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdus);
            message.getOriginatingAddress();
            String messageBody = message.getMessageBody();

            // 检查消息是否包含关键词并提取验证码
            if (messageBody.contains("云小号")) {
                extractVerificationCode(context, messageBody);
            }
        }
    }

    // onReceive 方法是 BroadcastReceiver 的一部分，用于接收传入的短信并触发验证码处理。
    @Override
    public void onReceive(Context context, Intent intent) {
        SMSReceiver.this.processSmsPdus(context, intent);
    }
}

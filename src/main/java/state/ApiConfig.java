/*
 * Holds mutable public static settings for API access, the avatar storage path and page links,
 * shared across the whole process rather than per instance.
 */
package state;

/**
 * 接口参数配置
 */
public class ApiConfig {
    public static String presetValue = "tpvTQLH+MNsyhEr0R1/RlaCnA25Qw+SaiBXqyms1QeX3zatmfBaOlldNJ6jy9h/0vARemFqyfrgZubAvTpuS3FKlVTgVrTUij70i/jQty65vXzvG+A2GZ2SmbPmBFUxtsfm2PWrxLH6ZF8nlbgVAGFQsLipAc5wYV8BZfqHuArxubjWiglI2UILdyMkMGQWJIxevg7J9CCBl2E90rFGi5SaMRS4j9DsrUa5/G5kKNJpOA95TGXvPwtxWPvSr2EYVLoUi0SQGGoAOrtPMKj3FiEv2Ak4F+SBS";

    /**
     * Built by joining two fixed segments, so the value is a relative path that begins with a
     * slash.
     */
    public static String avatarPath = "/Yunxiaohao_new" + "/tx";

    /**
     * 接口地址：为空时用各客户端的默认地址，设置后两个客户端都指向它（如本机的接口替身 http://127.0.0.1:端口/）
     */
    public static String baseUrl = "";

    /**
     * 头像url前缀
     */
    public static String headImageUrl =
            "http://203.0.113.10:8009/ums/user/headimg?coord=1&v=3.0.8&uid=";

    /**
     * 外部页面链接
     */
    public static String outerHtmlUrl = "http://www.outer-host.example:9998/yxh-prod/static/yxh/html/outer.html";
}

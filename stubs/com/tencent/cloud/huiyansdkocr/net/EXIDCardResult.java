// Stand-in for the Tencent Cloud OCR SDK's ID-card result (not served): the fields the app reads.
package com.tencent.cloud.huiyansdkocr.net;

public class EXIDCardResult {
    /** 0 both sides, 1 front, 2 back. */
    public int type;
    public String name, cardNum, birth;
    public String frontFullImageSrc, backFullImageSrc, frontCrop, backCrop;
}

/*
 * Shares a web link to WeChat. After the install check, a background thread builds the message,
 * trims the description, downloads the thumbnail synchronously with Glide and sends the request.
 * The thumbnail is best-effort: if it fails, the share still goes out without it.
 */
package com.brivolix.yizhan.wxapi;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享
 */
public class WxShareUtils {

    // 缩略图边长 px
    private static final int THUMB_SIZE = 150;
    // 描述最多字数，微信限制描述 1024 字节
    private static final int MAX_DESCRIPTION_LENGTH = 100;

    /**
     * 分享网页。scene 0 为微信好友，1 为朋友圈；缩略图从 imageUrl 下载，下载失败时不带缩略图分享。
     */
    public static void shareWeb(int scene, String url, String title, String description, String imageUrl) {
        if (Constants.wx_api == null || !Constants.wx_api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // 缩略图要下载，放到子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
                msg.title = title;
                // The description is cut at 100 characters. Even 100 Chinese characters take only
                // 300 bytes in UTF-8, well under the 1024-byte limit.
                if (description != null && description.length() > MAX_DESCRIPTION_LENGTH) {
                    msg.description = description.substring(0, MAX_DESCRIPTION_LENGTH);
                } else {
                    msg.description = description;
                }
                try {
                    // submit(...).get() blocks until the image loads, which is why this runs off
                    // the main thread. Any failure leaves thumbData unset.
                    Bitmap bitmap = Glide.with(Utils.getApp()).asBitmap().load(imageUrl)
                            .submit(THUMB_SIZE, THUMB_SIZE).get();
                    // The bitmap is scaled again to exactly 150x150, because submit only bounds
                    // the target size; the aspect ratio is not kept.
                    msg.thumbData = Bitmap2Bytes(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time makes each transaction string distinct down to the millisecond.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                req.scene = scene;
                Constants.wx_api.sendReq(req);
            }
        }).start();
    }

    /**
     * Compresses to JPEG: a 150x150 thumbnail stays well under WeChat's 64 KB thumb limit.
     */
    public static byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        return baos.toByteArray();
    }
}

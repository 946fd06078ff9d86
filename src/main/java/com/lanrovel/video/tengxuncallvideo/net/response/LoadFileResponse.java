/*
 * Response type for image uploads whose only added field is the data string.
 */
package com.lanrovel.video.tengxuncallvideo.net.response;

import com.lanrovel.video.tengxuncallvideo.net.BaseResponse;

/**
* 图片上传响应类
*/
public class LoadFileResponse extends BaseResponse {


    public String data;

}

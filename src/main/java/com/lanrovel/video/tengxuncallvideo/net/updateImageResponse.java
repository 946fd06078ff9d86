/*
 * Response type that adds the list of image URL strings parsed from results.imageUrls.
 */
package com.lanrovel.video.tengxuncallvideo.net;

import java.util.List;

public class updateImageResponse extends BaseResponse{

    private static final long serialVersionUID = -6563864056438884941L;

    public List<String> imageUrls;

}

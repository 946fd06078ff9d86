package com.lanrovel.video.tengxuncallvideo.bussiness.model;

import java.io.Serializable;

/**
 * A room of the room list.
 */
public class RoomInfo implements Serializable {
}

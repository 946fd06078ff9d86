/*
 * Serializable bean describing one live stream route, with its name, play addresses per protocol,
 * a publish address and two int flags for default play and publish routes. Every field is public
 * and also has a plain getter and setter, so callers may use either path. Nothing here checks
 * values or keeps fields consistent with one another.
 */
package com.calbedor.live.player.model;

public class LiveRoutesModel extends BaseModel {
    public String live_route_name;
    /**
     * Any of these addresses stays null until set.
     */
    public String hls_url;
    public String hdl_url;
    public String rtmp_url;
    public int is_publish_route_default;
    public String publish_url;
    /**
     * Like is_publish_route_default, an int flag that defaults to 0; what each value means is left
     * to callers.
     */
    public int is_play_route_default;

    public String getHls_url() {
        return hls_url;
    }

    public void setHls_url(String hls_url) {
        this.hls_url = hls_url;
    }

    public int getIs_play_route_default() {
        return is_play_route_default;
    }

    public void setIs_play_route_default(int is_play_route_default) {
        this.is_play_route_default = is_play_route_default;
    }

    public int getIs_publish_route_default() {
        return is_publish_route_default;
    }

    public void setIs_publish_route_default(int is_publish_route_default) {
        this.is_publish_route_default = is_publish_route_default;
    }

    public String getHdl_url() {
        return hdl_url;
    }

    public void setHdl_url(String hdl_url) {
        this.hdl_url = hdl_url;
    }

    public String getLive_route_name() {
        return live_route_name;
    }

    public void setLive_route_name(String live_route_name) {
        this.live_route_name = live_route_name;
    }

    public String getPublish_url() {
        return publish_url;
    }

    public void setPublish_url(String publish_url) {
        this.publish_url = publish_url;
    }

    public String getRtmp_url() {
        return rtmp_url;
    }

    public void setRtmp_url(String rtmp_url) {
        this.rtmp_url = rtmp_url;
    }
}

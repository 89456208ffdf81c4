/*
 * Holds one video's details: id, title, HTML description, the external video id, like count and
 * the asking doctor's like flag, all through plain accessors.
 */
package com.belsaren.doctor.bean;

/**
 * Video details (queryVideoDetail); description is HTML, out_video_id is the key for queryPlayInfo.
 */
public class VideoDetailBean {
    private Integer video_id;
    private String title;
    private String description;
    /**
     * Kept as a String with no parsing; PlayAuthBean models the answer this key is used to fetch.
     */
    private String out_video_id;
    private Integer like_num;
    /**
     * Same 0 or 1 flag as VideoBean.DataBean.is_like, boxed, so check for null before unboxing.
     */
    private Integer is_like;

    public Integer getVideo_id() {
        return video_id;
    }

    public void setVideo_id(Integer video_id) {
        this.video_id = video_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOut_video_id() {
        return out_video_id;
    }

    public void setOut_video_id(String out_video_id) {
        this.out_video_id = out_video_id;
    }

    public Integer getLike_num() {
        return like_num;
    }

    public void setLike_num(Integer like_num) {
        this.like_num = like_num;
    }

    public Integer getIs_like() {
        return is_like;
    }

    public void setIs_like(Integer is_like) {
        this.is_like = is_like;
    }
}

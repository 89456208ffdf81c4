/*
 * Holds a video's play info as a chain of PlayInfoList, then a PlayInfo list, then each entry's
 * PlayURL; reaching a URL means walking all three levels, and any level may be null or the list
 * empty.
 */
package com.belsaren.doctor.bean;

import java.util.List;

/**
 * Play info of a video (queryPlayInfo), in the video service's own key spelling.
 */
public class PlayAuthBean {
    /**
     * Capitalized field names mirror the service's keys; renaming them would stop a name-based
     * JSON mapper from matching them.
     */
    private PlayInfoListBean PlayInfoList;

    public PlayInfoListBean getPlayInfoList() {
        return PlayInfoList;
    }

    public void setPlayInfoList(PlayInfoListBean PlayInfoList) {
        this.PlayInfoList = PlayInfoList;
    }

    public static class PlayInfoListBean {
        private List<PlayInfoBean> PlayInfo;

        public List<PlayInfoBean> getPlayInfo() {
            return PlayInfo;
        }

        public void setPlayInfo(List<PlayInfoBean> PlayInfo) {
            this.PlayInfo = PlayInfo;
        }
    }

    public static class PlayInfoBean {
        private String PlayURL;

        public String getPlayURL() {
            return PlayURL;
        }

        public void setPlayURL(String PlayURL) {
            this.PlayURL = PlayURL;
        }
    }
}

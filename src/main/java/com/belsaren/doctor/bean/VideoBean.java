/*
 * Holds one page of the video list as DataBean rows. Each row carries the video id, title,
 * description, like count, the asking doctor's like flag, and three nested objects: the cover file
 * path, the hospital name and the doctor name. All members are plain accessors, and any nested
 * object the answer omits is null.
 */
package com.belsaren.doctor.bean;

import java.util.List;

/**
 * A page of videos (queryVideoList). is_like is the asking doctor's like, 0 or 1.
 */
public class VideoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private Integer video_id;
        private String title;
        private String description;
        /**
         * Total like count; nothing here ties it to is_like, so a local like toggle must adjust
         * both, e.g. is_like 0 to 1 together with like_num 12 to 13.
         */
        private Integer like_num;
        /**
         * Boxed Integer holding 0 or 1; unboxing a missing value throws NullPointerException.
         */
        private Integer is_like;
        /**
         * The cover path sits one level down, read as getCover_file().getPath() after a null
         * check.
         */
        private CoverFileBean cover_file;
        private HospitalBean hospital;
        private DoctorBean doctor;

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

        public CoverFileBean getCover_file() {
            return cover_file;
        }

        public void setCover_file(CoverFileBean cover_file) {
            this.cover_file = cover_file;
        }

        public HospitalBean getHospital() {
            return hospital;
        }

        public void setHospital(HospitalBean hospital) {
            this.hospital = hospital;
        }

        public DoctorBean getDoctor() {
            return doctor;
        }

        public void setDoctor(DoctorBean doctor) {
            this.doctor = doctor;
        }

        public static class CoverFileBean {
            private String path;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * Video-list form of a hospital, name only; not the same type as LoginBean.HospitalBean or
         * DoctorInfoBean.HospitalBean.
         */
        public static class HospitalBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Inside VideoBean.DataBean this nested DoctorBean shadows the top-level DoctorBean of the
         * same package; it holds only a name.
         */
        public static class DoctorBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

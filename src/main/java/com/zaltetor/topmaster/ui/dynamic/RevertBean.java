package com.zaltetor.topmaster.ui.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * The replies made to the user's comments (回复我的): an error code, a message and the rows.
 */
public class RevertBean implements Serializable {

    private int error;
    private String message;
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        return "RevertBean{error=" + error + ", message='" + message + "', rows=" + rows + "}";
    }

    /**
     * One comment of mine with its replies. type and contentId name the content it belongs to.
     */
    public static class RowsBean implements Serializable {

        private String id;
        private String type;
        private String contentId;
        private String teacherId;
        private String nickName;
        private String favicon;
        private String time;
        private String content;
        private List<CommentBean> comment;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFavicon() {
            return favicon;
        }

        public void setFavicon(String favicon) {
            this.favicon = favicon;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public void setComment(List<CommentBean> comment) {
            this.comment = comment;
        }

        @Override
        public String toString() {
            return "RowsBean{id='" + id + "', type='" + type + "', contentId='" + contentId + "'}";
        }

        /** One reply under the comment: who wrote it, to whom (comName), and their ids. */
        public static class CommentBean implements Serializable {

            private String nickName;
            private String content;
            private String comName;
            private String teacherId;
            private String teacherIdTwo;

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            public String getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(String teacherId) {
                this.teacherId = teacherId;
            }

            public String getTeacherIdTwo() {
                return teacherIdTwo;
            }

            public void setTeacherIdTwo(String teacherIdTwo) {
                this.teacherIdTwo = teacherIdTwo;
            }
        }
    }
}

/*
 * Holds one response of replies to the user's comments, nested three levels deep: the response,
 * each comment of the user as a RowsBean, and the replies under it as CommentBean. Every class
 * here has getters but no setters and no constructors that take values. Its fields are therefore
 * written only from inside the class or by reflection.
 */
package com.zaltetor.topmaster.ui.dynamic;

import java.io.Serializable;
import java.util.List;

/**
 * The replies made to the user's comments (回复我的): an error code, a message and the rows.
 */
public class RevertBean implements Serializable {

    private int error;
    private String message;
    /**
     * This is null until it is filled, and toString then prints rows=null.
     */
    private List<RowsBean> rows;

    public int getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<RowsBean> getRows() {
        return rows;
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
        /**
         * These are the replies under this comment, in list order. The list may be null as well as
         * empty, so both cases need handling before iterating.
         */
        private List<CommentBean> comment;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getContentId() {
            return contentId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFavicon() {
            return favicon;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        @Override
        public String toString() {
            // Only id, type and contentId are shown, and the nested replies are left out of the
            // text.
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

            public String getContent() {
                return content;
            }

            public String getComName() {
                return comName;
            }

            public String getTeacherId() {
                return teacherId;
            }

            public String getTeacherIdTwo() {
                return teacherIdTwo;
            }

        }
    }
}

/*
 * Holds search results grouped by category in five lists, filled through the setters. Callers can
 * fetch one list by a numeric tab index or ask whether the results are empty. getDataByType and
 * isEmpty both cover the question, expert, expert-dialogue and course lists; the discover list is
 * read only through its own getter.
 */
package com.brivolix.yizhan.search.data.bean;

import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertQuestion;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.post.bean.Post;

import java.util.ArrayList;
import java.util.List;

public class SearchBean {
    /**
     * Unset lists stay null, and every getter returns the field as it is.
     */
    private List<Expert> EXPERT;
    private List<Question> QUESTION;
    private List<Post> DISCOVER;
    private List<Course> COURSE;
    private List<ExpertQuestion> EXPERT_DIALOGUE;

    public List<Expert> getEXPERT() {
        return EXPERT;
    }

    public void setEXPERT(List<Expert> EXPERT) {
        this.EXPERT = EXPERT;
    }

    public List<Question> getQUESTION() {
        return QUESTION;
    }

    public void setQUESTION(List<Question> QUESTION) {
        this.QUESTION = QUESTION;
    }

    public List<Post> getDISCOVER() {
        return DISCOVER;
    }

    public void setDISCOVER(List<Post> DISCOVER) {
        this.DISCOVER = DISCOVER;
    }

    public List<Course> getCOURSE() {
        return COURSE;
    }

    public void setCOURSE(List<Course> COURSE) {
        this.COURSE = COURSE;
    }

    public List<ExpertQuestion> getEXPERT_DIALOGUE() {
        return EXPERT_DIALOGUE;
    }

    public void setEXPERT_DIALOGUE(List<ExpertQuestion> EXPERT_DIALOGUE) {
        this.EXPERT_DIALOGUE = EXPERT_DIALOGUE;
    }

    /**
     * Maps a tab index to its list: 0 questions, 1 experts, 2 expert dialogues, 3 courses. Any
     * other index, such as 4 or -1, gets a fresh empty list. An index whose list was never set
     * returns null.
     */
    public List getDataByType(int type) {
        switch (type) {
            case 0:
                return getQUESTION();
            case 1:
                return getEXPERT();
            case 2:
                return getEXPERT_DIALOGUE();
            case 3:
                return getCOURSE();
            default:
                return new ArrayList();
        }
    }

    /**
     * True only when the course, expert, question and expert-dialogue lists are all empty. Each of
     * the four lists must be non-null, or the isEmpty call on it throws a NullPointerException.
     */
    public boolean isEmpty() {
        if (getCOURSE().isEmpty() && getEXPERT().isEmpty() && getQUESTION().isEmpty() && getEXPERT_DIALOGUE().isEmpty() ) {
            return true;
        } else {
            return false;
        }
    }
}

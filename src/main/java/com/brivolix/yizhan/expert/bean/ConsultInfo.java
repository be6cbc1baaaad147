/*
 * Pairs one expert with one question, so the consult screen gets both in a single value, as the
 * fragment's onExpertConsultInfo reads them.
 */
package com.brivolix.yizhan.expert.bean;

public class ConsultInfo {

    private Expert expert;
    private ExpertQuestion expertQuestion;

    public Expert getExpert() {
        return expert;
    }

    public void setExpert(Expert expert) {
        this.expert = expert;
    }

    public ExpertQuestion getExpertQuestion() {
        return expertQuestion;
    }

    public void setExpertQuestion(ExpertQuestion expertQuestion) {
        this.expertQuestion = expertQuestion;
    }
}

/*
 * Message and the QuestionList array map to these fields; each is null when its key is missing
 * from the reply.
 */
package com.pay.jharkhandonlinetest.Models.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pay.jharkhandonlinetest.Models.Response.Question;

import java.util.List;

/**
 * Reply to getQuestionList: the questions of one set.
 */
public class QuestionListRequest {
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("QuestionList")
    @Expose
    private List<Question> questionList;

    public String getMessage() {
        return message;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }
}

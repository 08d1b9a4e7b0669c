/*
 * Receives the reply to a support request: a status code, a message and a list of question
 * entries. Each entry holds an id, the question text, the answer and a category, all as strings.
 * There is no constructor, so the list stays null and the status 0 until they are set.
 */
package com.velraTia.callbacks;

import java.util.List;

public class SupportResponse {


  private List<QuestionListBean> Question_List;

  private int responseStatus;
  private String responseMessage;

  public int getResponseStatus() {
    return responseStatus;
  }

  public void setResponseStatus(int responseStatus) {
    this.responseStatus = responseStatus;
  }

  public String getResponseMessage() {
    return responseMessage;
  }

  public void setResponseMessage(String responseMessage) {
    this.responseMessage = responseMessage;
  }

  public List<QuestionListBean> getQuestion_List() {
    return Question_List;
  }

  public void setQuestion_List(List<QuestionListBean> question_List) {
    Question_List = question_List;
  }

  /**
   * This class is static and nested, so entries can be created without an enclosing response
   * object. All four of its fields start as null.
   */
  public static class QuestionListBean{

    private  String QuestionId,Question,Answer,Question_Catagory;

    public String getQuestionId() {
      return QuestionId;
    }

    public void setQuestionId(String questionId) {
      QuestionId = questionId;
    }

    public String getQuestion() {
      return Question;
    }

    public void setQuestion(String question) {
      Question = question;
    }

    public String getAnswer() {
      return Answer;
    }

    public void setAnswer(String answer) {
      Answer = answer;
    }

    public String getQuestion_Catagory() {
      return Question_Catagory;
    }

    public void setQuestion_Catagory(String question_Catagory) {
      Question_Catagory = question_Catagory;
    }
  }
}

/*
 * Declares one method that receives a list of question form entries.
 */
package com.telratro.venuepro.presenter;

import com.telratro.venuepro.model.apiDataModel.QuestionFormList;

import java.util.ArrayList;

public interface IQuestionFormsList {
    void Questionlist(ArrayList<QuestionFormList> questionlist);
}

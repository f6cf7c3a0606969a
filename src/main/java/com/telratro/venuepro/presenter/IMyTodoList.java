/*
 * Declares a method that receives to-do entries, and a getter for an Android Context.
 */
package com.telratro.venuepro.presenter;

import android.content.Context;

import com.telratro.venuepro.model.apiDataModel.TodolistResponse;

import java.util.ArrayList;

public interface IMyTodoList {
    void Mytodolist(ArrayList<TodolistResponse> Todolist);

    Context getContext();
}

package com.telratro.venuepro.api;

/** Marks a successful incident submission; it carries no data. */
public class SuccessMessage {
}

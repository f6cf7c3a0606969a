package com.telratro.venuepro.model.apiDataModel;

/**
 * Response of Printer/GetStewardById. No field is read in the app.
 */
public class StewardDetails {
}

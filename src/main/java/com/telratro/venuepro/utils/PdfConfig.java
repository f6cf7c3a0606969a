package com.telratro.venuepro.utils;

import com.itextpdf.text.pdf.PdfPageEventHelper;

/** The page events of PdfUtility's writer: the calendar's pages keep the default ones. */
public class PdfConfig extends PdfPageEventHelper {
}

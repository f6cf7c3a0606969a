/*
 * Declares click handlers: left and right clicks take no arguments, while the item click, long
 * click and details click carry positions, flags and strings.
 */
package com.telratro.venuepro.presenter;

public interface IDashboardAccess {

    public void leftClick();

    public void rightClick();

    public void onItemClick(int nUsedPosition, int listCommonServiceLength, boolean isSelected);

    public void onLongClick(int nUsedPosition, Integer adapterStartPosition);

    public void detailsClick(int typeStartPosition, int passingStartPosition, String commonService, String description, int sectionStartPosition);
}

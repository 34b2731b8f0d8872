package com.weldaza.fma.model.views;

/**
 * Holds the title, text, optional description and arrow flag for one reservation cell.
 */
public class ReservationCellInfo {

  private String text;
  /**
   * The description stays null and the arrow hidden until their setters are called, so callers
   * must accept null here.
   */
  private String textDescription = null;
  private String title;
  private boolean showArrow = false;

  /**
   * Returns the text of the ReservationCellInfo
   * @return text string if text exists otherwise it returns null
   */
  public String getText() { return text; }
  /**
   * Returns the text of the ReservationCellInfo description field
   * @return text string if text exists otherwise it returns null
   */
  public String getTextDescription() { return textDescription; }
  /**
   * Gets the cell header title.
   *
   * @return the title
   */
  public String getTitle() {
    // Title and text have no default and are null until set.
    return title;
  }
  /**
   * Checks if should show arrow field is true or not.
   *
   * @return boolean showArrow
   */
  public boolean isShowArrow() {
    return showArrow;
  }

  /**
   * Sets the value of showArrow.
   *
   * @param showArrow boolean
   */
  public void setShowArrow(boolean showArrow) {
    this.showArrow = showArrow;
  }
  /**
   * Sets the value of text.
   *
   * @param text String
   */
  public void setText(String text) { this.text = text; }
  /**
   * Sets the value of textDescription.
   *
   * @param textDescription String
   */
  public void setTextDescription(String textDescription) {
    this.textDescription = textDescription;
  }
  /**
   * Sets the value of title.
   *
   * @param title String
   */
  public void setTitle(String title) {
    this.title = title;
  }
}

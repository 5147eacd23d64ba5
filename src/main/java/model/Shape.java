/*
 * Selectable shape entry with an id, name, unlock state, a type string and two int icon values for
 * question and answer. Everything but the selected flag is fixed at construction. No equals or
 * hashCode is defined, so two Shapes with equal fields compare unequal and collections match them
 * by identity.
 */
package model;

public class Shape {

    private String shapeId;
    private String shapeName;
    private boolean shapeUnlocked;
    /**
     * Plain ints with no range check; this class never resolves them to anything.
     */
    private int questionIcon;
    private int answerIcon;
    private String shapeType;
    private boolean isSelected;

    public Shape(String shapeId, String shapeName, boolean shapeUnlocked, int questionIcon, int answerIcon, String shapeType, boolean isSelected) {
        this.shapeId = shapeId;
        this.shapeName = shapeName;
        this.shapeUnlocked = shapeUnlocked;
        this.questionIcon = questionIcon;
        this.answerIcon = answerIcon;
        this.shapeType = shapeType;
        this.isSelected = isSelected;
    }

    public int getAnswerIcon() {
        return answerIcon;
    }

    public String getShapeId() {
        return shapeId;
    }

    public String getShapeName() {
        return shapeName;
    }

    public int getQuestionIcon() {
        return questionIcon;
    }

    public String getShapeType() {
        return shapeType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShapeUnlocked() {
        return shapeUnlocked;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The labels isShapeUnlock, shapeQuestionIcon and shapeAnswerIcon differ from the field names.
     */
    @Override
    public String toString() {
        return "Shape{" +
            "shapeId='" + shapeId + '\'' +
            ", shapeName='" + shapeName + '\'' +
            ", isShapeUnlock=" + shapeUnlocked +
            ", shapeQuestionIcon=" + questionIcon +
            ", shapeAnswerIcon=" + answerIcon +
            ", shapeType='" + shapeType + '\'' +
            ", isSelected=" + isSelected +
            '}';
    }
}

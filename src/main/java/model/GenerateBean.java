package model;

/**
 * One request of the create screen (GenerateContainerActivity.handleData): action 3 stores a new
 * code made from content; any other action loads the history row with this id. The value type
 * is the ML Kit format flag of the code; QR (256) unless a barcode form sets it.
 */
public class GenerateBean {
    private long id;
    private String title;
    /**
     * Action 3 means create from content; any other value, including the default 0, loads the
     * history row by id.
     */
    private int action;
    private String content;
    private int source;
    /**
     * QR by default, so a bean built without setValueType makes a QR code.
     */
    private int valueType = 256;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }
}

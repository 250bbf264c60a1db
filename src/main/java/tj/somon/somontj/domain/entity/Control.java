package tj.somon.somontj.domain.entity;

import java.io.Serializable;

/**
 * One action the owner may take on an advert (raise, edit, hide, delete, ...) as the server offers
 * it. A non-empty popup message is confirmed by the user before the action runs.
 */
public class Control implements Serializable {

    private String action;
    private String info;
    private String name;
    private String popupMessage;
    private boolean show;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public void setPopupMessage(String popupMessage) {
        this.popupMessage = popupMessage;
    }

    public boolean isShow() {
        return show;
    }

    public boolean getShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}

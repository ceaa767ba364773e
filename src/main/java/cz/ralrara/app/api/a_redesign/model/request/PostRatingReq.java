/*
 * Rating payload of an int rate and text, with no Gson annotations.
 */
package cz.ralrara.app.api.a_redesign.model.request;

public class PostRatingReq {

    public int rate;
    public String text;

    /**
     * Takes text first and rate second.
     */
    public PostRatingReq(String text, int rate) {
        this.text = text;
        this.rate = rate;
    }

}

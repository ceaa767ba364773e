/*
 * Plain record of a capacity type, its icon URL and a count.
 */
package cz.ralrara.app.api.model.rack;

public class Capacity {
    public String type;
    public String iconUrl;
    public int count;

}

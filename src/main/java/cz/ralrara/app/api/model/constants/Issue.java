/*
 * Holds an id and a title; toString returns just the title.
 */
package cz.ralrara.app.api.model.constants;

@Deprecated
public class Issue {

    public int id;
    public String title;

    @Override
    public String toString() {
        return title;
    }
}

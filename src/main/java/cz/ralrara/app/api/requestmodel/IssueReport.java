package cz.ralrara.app.api.requestmodel;

public class IssueReport {
}

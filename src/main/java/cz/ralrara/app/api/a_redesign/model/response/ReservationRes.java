/*
 * Reservation response with no fields of its own, relying on the inherited message.
 */
package cz.ralrara.app.api.a_redesign.model.response;

public class ReservationRes extends MessageResponseRes {

}

/*
 * Empty FirebaseInstanceIdService subclass; all token handling comes unchanged from the base
 * class.
 */
package de.galtarel.saniq.ui.app.service;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class TokenService extends FirebaseInstanceIdService {
}

/*
 * App-scoped component contract whose one method yields the ServerRepository.
 */
package com.ixnerio.customers.Aplication;

import app.customer.requests.ServerRepository;

@App_Scope
public interface App_Component {

    ServerRepository activateRoutesRepository();
}

/*
 * Dependency component contract exposing one method that supplies the Repository instance.
 */
package customers.ixnerio.com.core.Aplication;

import customers.ixnerio.com.core.Repository.Repository;

@App_Scope
public interface App_Component {
    Repository activateRoutesRepository();
}

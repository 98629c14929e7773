/*
 * Class with no fields, for use where a type is needed but carries no data.
 */
package engage.thesyndicatespace.model.base;

public class EmptyModel {}

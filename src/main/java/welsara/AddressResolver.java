package welsara;

// Turns a player's address into the text a message shows for it; nothing in the plug-in supplies one yet
interface AddressResolver {
	String resolve(String address);
}

package selnerio;

/**
 * Main copies the configured value into Demo to pick which demo runs.
 */
enum DemoType
{
    C13X,
    C220,
    C325    // sorting algorithms demo
}
